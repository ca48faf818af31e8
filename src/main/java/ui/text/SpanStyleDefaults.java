/*
 * Default values for a span style: font size and letter spacing are built by g_2.J from 14 and 0,
 * while foreground and background colors come from ColorUtils; all are fixed when the class loads.
 */
package ui.text;

import app.compat.ColorUtils;

public final class SpanStyleDefaults {
    public static final long BACKGROUND_DEFAULT;
    public static final long COLOR_DEFAULT;
    public static final long FONT_SIZE_SP;
    public static final long LETTER_SPACING;
    public static final int ZERO_INT;

    static {
        ZERO_INT = 0;
        FONT_SIZE_SP = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.g_2.J(14);
        LETTER_SPACING = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.g_2.J(0);
        COLOR_DEFAULT = ColorUtils.DEFAULT_FOREGROUND;
        BACKGROUND_DEFAULT = ColorUtils.DEFAULT_BACKGROUND;
    }
}
