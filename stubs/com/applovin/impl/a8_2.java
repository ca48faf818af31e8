// Stand-in for an internal class of the AppLovin SDK (not served here): the app's dispatch
// switches post its calls; no ad is ever loaded or shown, so they do nothing.
package com.applovin.impl;

import android.webkit.WebView;

public class a8_2 {
    public static void f(WebView webView, String url) {
    }

    public static void d(WebView webView, String url) {
    }
}
