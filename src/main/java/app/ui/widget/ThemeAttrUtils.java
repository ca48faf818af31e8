/*
 * Resolves a theme attribute to the resource id it points to, with a caller-supplied fallback.
 */
package app.ui.widget;

import android.content.Context;
import android.util.TypedValue;

/** Reads resource ids from the theme of a context. */
public final class ThemeAttrUtils {
    private ThemeAttrUtils() {}

    /** The resource the theme sets for attr, or defaultResId when the theme does not set it. */
    public static int getThemeResourceId(int attr, Context context, int defaultResId) {
        TypedValue value = new TypedValue();
        // With resolveRefs true, references are followed to the final value. resourceId is 0 when
        // the attribute holds a literal such as an inline colour, and that case also returns the
        // default.
        if (context.getTheme().resolveAttribute(attr, value, true) && value.resourceId != 0) {
            return value.resourceId;
        }
        return defaultResId;
    }
}
