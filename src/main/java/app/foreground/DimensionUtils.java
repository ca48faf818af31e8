/*
 * Converts dp to whole pixels using the display density of the system resources or of a given
 * context.
 */
package app.foreground;

import android.content.Context;
import android.content.res.Resources;

public final class DimensionUtils {
    public static int dpToPx(float dp) {
        int result = Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
        // Any nonzero dp that rounds to 0 becomes 1; for example, 0.3 dp at density 1.0 rounds to
        // 0 and is returned as 1.
        if (result == 0 && dp != 0) {
            result = 1; // dp must be at least 1 pixel
        }
        return result;
    }

    @Deprecated
    public static int dpToPxWithContext(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        int result = Math.round(dp * density);
        if (result == 0 && dp != 0) {
            result = 1; // dp must be at least 1 pixel
        }
        return result;
    }

}
