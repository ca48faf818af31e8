// Stand-in for AppLovin's full-screen ad activity (the SDK is not served here): no ad is shown,
// so it only closes.
package com.applovin.adview;

import android.app.Activity;

public class AppLovinFullscreenActivity extends Activity {
    public static void a(AppLovinFullscreenActivity activity, long delayMillis) {
    }

    /** Closes the full-screen ad screen. */
    public static void b(AppLovinFullscreenActivity activity) {
        activity.finish();
    }
}
