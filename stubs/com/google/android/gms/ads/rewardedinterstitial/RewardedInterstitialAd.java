// Stand-in for Google Mobile Ads' RewardedInterstitialAd (the SDK is not served here): no ad is ever loaded.
package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.ResponseInfo;

public abstract class RewardedInterstitialAd {
    public abstract String getAdUnitId();

    public abstract ResponseInfo getResponseInfo();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);
}
