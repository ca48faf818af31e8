/*
 * Toggles the navigation-bar flags on the activity's decor view and leaves every other system UI
 * flag as it was.
 */
package utils;

import android.app.Activity;
import android.view.View;

/**
 * Window helpers of the full-screen tools.
 */
public final class WindowUtils {
    private WindowUtils() {
    }

    /** Shows or hides the navigation bar; while hidden, a swipe from the edge shows it for a while. */
    public static void setNavigationBarVisible(Activity activity, boolean visible) {
        View decorView = activity.getWindow().getDecorView();
        int hideFlags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        int flags = decorView.getSystemUiVisibility();
        // Clearing with the inverted mask, or setting with OR, changes only the two hide flags, so
        // status-bar or layout flags set elsewhere survive the toggle.
        decorView.setSystemUiVisibility(visible ? flags & ~hideFlags : flags | hideFlags);
    }
}
