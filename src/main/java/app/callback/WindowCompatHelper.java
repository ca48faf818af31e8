/*
 * Static wrappers over platform window and media APIs: letting content draw behind system bars,
 * exposing caption formats from MediaParser, clearing the light navigation bar appearance, and
 * reading system-gesture insets.
 */
package app.callback;

import android.graphics.Insets;
import android.media.MediaParser;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import java.util.ArrayList;

public final class WindowCompatHelper {
    public static void disableDecorFitsSystemWindows(Window window) {
        window.setDecorFitsSystemWindows(false);
    }

    public static void setExposeCaptionFormats(MediaParser parser, ArrayList formats) {
        parser.setParameter("android.media.mediaParser.exposeCaptionFormats", formats);
    }

    public static void clearLightNavigationBars(WindowInsetsController controller) {
        // Appearance 0 with only the light-navigation mask clears that one flag and leaves the
        // other system bar appearance bits unchanged.
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    public static Insets getSystemGestureInsets(WindowInsets insets) {
        return insets.getInsets(WindowInsets.Type.systemGestures());
    }
}
