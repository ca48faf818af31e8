// Stand-in for AppLovin MAX's MaxAppOpenAd (the SDK is not served here): loads never fill.
package com.applovin.mediation.ads;

import android.content.Context;

public class MaxAppOpenAd extends MaxFullscreenAd {
    public MaxAppOpenAd(String adUnitId, Context context) {
        super(adUnitId, context);
    }

    /** Never ready, so there is nothing to show. */
    public void showAd() {}
}
