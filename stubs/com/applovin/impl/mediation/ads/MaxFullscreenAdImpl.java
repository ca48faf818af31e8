// Stand-in for AppLovin MAX's internal MaxFullscreenAdImpl (the SDK is not served here): showing a
// full-screen ad does nothing, since no ad is ever ready.
package com.applovin.impl.mediation.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public class MaxFullscreenAdImpl {
    public static void f(MaxFullscreenAdImpl ad, String adUnitId, String adFormat, Activity activity, ViewGroup container,
            androidx.lifecycle.h_2 adapterWrapper) {
    }

    public static void c(MaxFullscreenAdImpl ad, String value) {
    }

    public static void j(MaxFullscreenAdImpl ad, String value) {
    }

    public static class b_2 {
        public static void b(b_2 listener, String adUnitId, MaxError error) {
        }

        public static void d(b_2 listener, MaxAd ad) {
        }

        public static void e(b_2 listener, MaxAd ad) {
        }
    }
}
