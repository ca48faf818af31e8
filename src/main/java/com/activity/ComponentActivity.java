/*
 * Holds a static helper that turns off system-bar fitting on an activity's window and makes both
 * bars transparent.
 */
package com.activity;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;

import androidx.core.view.WindowCompat;

/**
 * Window set-up that a screen applies before its window is created: the content is laid out
 * edge to edge, behind transparent system bars; the layout keeps clear of them itself
 * (fitsSystemWindows).
 */
public final class ComponentActivity {
    /**
     * Only the static helper is meant for use, so no instances are made.
     */
    private ComponentActivity() {
    }

    public static void d0(Activity activity) {
        Window window = activity.getWindow();
        // With false, the content draws under the status and navigation bars, and the transparent
        // colours let it show through.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }
}
