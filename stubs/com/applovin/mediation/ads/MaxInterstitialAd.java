// Stand-in for AppLovin MAX's MaxInterstitialAd (the SDK is not served here): loads never fill.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;

public class MaxInterstitialAd extends MaxFullscreenAd {
    public MaxInterstitialAd(String adUnitId, Context context) {
        super(adUnitId, context);
    }

    /** Never ready, so there is nothing to show. */
    public void showAd(Activity activity) {}
}
