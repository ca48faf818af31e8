// Stand-in for AppLovin's Google (AdMob) mediation adapter (the SDK is not served here). Its
// revenue and reward hooks, which the app's callbacks forward to, report nothing: no ad is ever
// shown through it.
package com.applovin.mediation.adapters;

import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;

public class GoogleMediationAdapter {
    /** Paid event of an interstitial. */
    public static void a(GoogleMediationAdapter adapter, MaxAdapterResponseParameters parameters, String placement,
            InterstitialAd ad, AdValue value) {
    }

    /** Paid event of a banner. */
    public static void b(GoogleMediationAdapter adapter, MaxAdapterResponseParameters parameters, String placement,
            AdView adView, AdValue value) {
    }

    /** Paid event of an app-open ad. */
    public static void c(GoogleMediationAdapter adapter, MaxAdapterResponseParameters parameters, String placement,
            AppOpenAd ad, AdValue value) {
    }

    /** The user earned a reward. */
    public static void h(GoogleMediationAdapter adapter, String adUnitId, RewardItem rewardItem) {
    }
}
