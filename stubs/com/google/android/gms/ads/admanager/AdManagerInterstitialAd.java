// Stand-in for Google Ad Manager's AdManagerInterstitialAd (the SDK is not served here).
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public abstract class AdManagerInterstitialAd extends InterstitialAd {
}
