/*
 * Static one-line wrappers over platform calls. They read insets of one type from WindowInsets,
 * set a MediaParser boolean parameter by its string key, or set system bar appearance with zero
 * bits and a zero mask; doNothing has an empty body.
 */
package app.callback;

import android.graphics.Insets;
import android.media.MediaParser;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

public final class InsetsCompatHelper {

    public static Insets getNavigationBarsInsets(WindowInsets insets) {
        return insets.getInsets(2);
    }

    public static void doNothing() {

    }

    public static void setIgnoreTimestampOffset(MediaParser parser, Boolean ignore) {
        parser.setParameter("android.media.mediaparser.ignoreTimestampOffset", ignore);
    }

    public static void resetSystemBarsAppearance(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, 0);
    }


}
