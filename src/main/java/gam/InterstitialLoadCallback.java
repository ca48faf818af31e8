/*
 * Completes an interstitial load for an InterstitialMediationAd. Failures go to its load callback;
 * a loaded ad is stored on it and then reported, and the callback returned for show events is
 * kept.
 */
package gam;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final InterstitialMediationAd mediationAd;

    public InterstitialLoadCallback(InterstitialMediationAd mediationAd) {
        this.mediationAd = mediationAd;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError err) {
        Log.e("$GamInterstitialAd", "onAdFailedToLoad + " + err);
        this.mediationAd.loadCallback.onFailure(err);
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        Log.d("$GamInterstitialAd", "onAdLoaded");
        // Stored before onSuccess because showAd dereferences interstitialAd, so the ad must
        // already be in place when the mediation layer is told it can show it.
        this.mediationAd.interstitialAd = interstitialAd;
        this.mediationAd.adCallback = this.mediationAd.loadCallback.onSuccess(this.mediationAd);
    }
}
