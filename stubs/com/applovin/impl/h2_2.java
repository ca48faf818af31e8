// Stand-in for an internal class of the AppLovin SDK (not served here): the app's dispatch
// switches post its calls; no ad is ever loaded or shown, so they do nothing.
package com.applovin.impl;

import android.content.Context;
import com.applovin.sdk.AppLovinAd;

public class h2_2 {
    public static void e(h2_2 listener, AppLovinAd ad) {
    }

    public static void c(h2_2 listener, Context context) {
    }
}
