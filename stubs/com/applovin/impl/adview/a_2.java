// Stand-in for an internal class of the AppLovin SDK (not served here): the app's dispatch
// switches post its calls; no ad is ever loaded or shown, so they do nothing.
package com.applovin.impl.adview;

import android.view.MotionEvent;
import android.webkit.WebView;

public class a_2 {
    public static void e(a_2 view, MotionEvent event) {
    }

    public static void n(a_2 view, WebView webView) {
    }

    public static void o(a_2 view) {
    }
}
