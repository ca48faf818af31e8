// Stand-in for AppLovin MAX's internal MaxFullscreenAdImpl (the SDK is not served here): showing a
// full-screen ad does nothing, since no ad is ever ready.
package com.applovin.impl.mediation.ads;

import android.app.Activity;
import android.view.ViewGroup;

public class MaxFullscreenAdImpl {
    public static void f(MaxFullscreenAdImpl ad, String adUnitId, String adFormat, Activity activity, ViewGroup container,
            androidx.lifecycle.h_2 adapterWrapper) {
    }
}
