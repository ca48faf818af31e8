// Stand-in for an internal class of the InMobi SDK (not served here): answers a JavaScript dialog
// shown by an ad page, confirming on the positive button and cancelling otherwise.
package com.inmobi.media;

import android.content.DialogInterface;
import android.webkit.JsResult;

public class za_2 {
    public static void c(JsResult result, DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            result.confirm();
        } else {
            result.cancel();
        }
    }
    /** Answers a page asking for the location: allowed on the positive button, denied otherwise, not remembered. */
    public static void b(android.webkit.GeolocationPermissions.Callback callback, String origin, DialogInterface dialog, int which) {
        callback.invoke(origin, which == DialogInterface.BUTTON_POSITIVE, false);
    }

    /** The dismissing button of an ad page's JavaScript dialog: the script call is cancelled. */
    public static void a(JsResult result, DialogInterface dialog, int which) {
        result.cancel();
    }

    /** Touches on an ad view are left to the view itself. */
    public static boolean a(android.view.View view, android.view.MotionEvent event) {
        return false;
    }
}
