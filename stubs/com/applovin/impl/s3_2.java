// Stand-in for an internal class of the AppLovin SDK (not served here): the app's dispatch
// switches post its calls; no ad is ever loaded or shown, so they do nothing.
package com.applovin.impl;

import android.webkit.WebView;

public class s3_2 {
    public static void f(s3_2 bridge, String value) {
    }

    public static void e(s3_2 bridge, WebView webView) {
    }

    public static void g(s3_2 bridge) {
    }

    /** Runs the follow-up at once, as no web page waits for the message. */
    public static void c(s3_2 bridge, String message, Runnable then) {
        if (then != null) {
            then.run();
        }
    }
}
