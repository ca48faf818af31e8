/*
 * Sets the cutout mode on the layout params in place; the change takes effect only once the caller
 * applies the params to a window.
 */
package app.display;

import android.os.Build;
import android.view.WindowManager;

/**
 * Lets a window draw into the display cutout area on the short edges (API 28 and up), so
 * full-screen content is not letterboxed below a notch.
 */
public final class LayoutParamsHelper {
    public static void applyCutoutMode(WindowManager.LayoutParams params) {
        // The field does not exist below API 28, so the params stay unchanged there.
        if (Build.VERSION.SDK_INT >= 28) {
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }

    /**
     * Does the same as applyCutoutMode.
     */
    public static void setCutoutMode(WindowManager.LayoutParams params) {
        applyCutoutMode(params);
    }
}
