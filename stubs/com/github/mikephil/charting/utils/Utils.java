/* Stand-in for MPAndroidChart (not served): only the members this app calls, drawing plainly. */
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public final class Utils {
    private Utils() {
    }

    public static float convertDpToPixel(float dp) {
        // This uses the system display density, while MPAndroidChart returns dp unchanged until
        // Utils.init has run.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
