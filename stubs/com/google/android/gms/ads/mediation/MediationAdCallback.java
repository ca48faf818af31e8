// Stand-in for Google Mobile Ads' MediationAdCallback (the SDK is not served here).
package com.google.android.gms.ads.mediation;

public interface MediationAdCallback {
    void onAdClosed();

    void onAdOpened();

    void reportAdImpression();
}
