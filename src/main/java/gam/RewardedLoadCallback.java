/*
 * Completes a rewarded-ad load for a RewardedMediationAd. Failures go to its load callback; a
 * loaded ad is stored on it before onSuccess is called, and the callback onSuccess returns is kept
 * for show and reward events.
 */
package gam;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final RewardedMediationAd mediationAd;

    public RewardedLoadCallback(RewardedMediationAd mediationAd) {
        this.mediationAd = mediationAd;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError err) {
        Log.e("$GamRewardedAd", "onAdFailedToLoad " + err);
        this.mediationAd.loadCallback.onFailure(err);
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        Log.d("$GamRewardedAd", "onAdLoaded");
        // Set first because showAd reads rewardedAd as soon as the mediation layer knows the ad is
        // ready.
        this.mediationAd.rewardedAd = rewardedAd;
        this.mediationAd.adCallback = this.mediationAd.loadCallback.onSuccess(this.mediationAd);
    }
}
