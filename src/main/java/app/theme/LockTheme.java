/*
 * Builds the dial-pad colours for the lock screen. The Context is never read, so every caller gets
 * the same pair.
 */
package app.theme;

import android.content.Context;

import applock.anim.DialTheme;

/**
 * Key colours of the locking screen's dial pad, which sits on a dark background: white digits
 * with light grey letters.
 */
public final class LockTheme {
    public static final int TITLE_COLOR = 0xFFFFFFFF;
    /**
     * White with alpha 0xB3 out of 0xFF, about 70% opaque.
     */
    public static final int SUBTITLE_COLOR = 0xB3FFFFFF;

    private LockTheme() {
    }

    public static DialTheme from(Context context) {
        return new DialTheme(TITLE_COLOR, SUBTITLE_COLOR);
    }
}
