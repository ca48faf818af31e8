/*
 * Shows a loaded rewarded ad for the mediation layer. RewardedLoadCallback fills rewardedAd and
 * adCallback after a successful load. showAd checks that it was given an Activity, attaches a
 * full-screen callback that turns each SDK event into the matching mediation call, and then shows
 * the ad with a DeferredAction built from this instance. A context that is not an Activity is
 * reported as a show failure instead of being shown.
 */
package gam;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.rewarded.RewardedAd;

import ads.util.GamAdUtils;

import app.async.dispatch.DeferredAction;

public final class RewardedMediationAd implements MediationRewardedAd {
    public final MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadCallback;
    /**
     * Null until a load succeeds; every forwarding point checks it, so events that arrive earlier
     * are not passed on.
     */
    public MediationRewardedAdCallback adCallback;
    /**
     * Must be set by a successful load before showAd reaches the callback registration, which
     * dereferences it.
     */
    public RewardedAd rewardedAd;

    public RewardedMediationAd(
            MediationRewardedAdConfiguration config,
            MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public final void showAd(Context context) {
        // Any context that is not an Activity, null included, becomes a show failure with code 201
        // and never reaches the cast below.
        if (!(context instanceof Activity)) {
            AdError err = GamAdUtils.createAdError(
                    201,
                    "Context must be activity when show rewarded ad");
            if(this.adCallback != null) this.adCallback.onAdFailedToShow(err);
            return;
        }

        // Registered before show is called, so it is in place for every event of this showing;
        // each handler reads the outer adCallback field at the moment its event fires.
        this.rewardedAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public final void onAdClicked() {
                        Log.d("$GamRewardedAd", "onAdClicked ");
                        if (adCallback != null) {}
                    }

                    @Override
                    public final void onAdDismissedFullScreenContent() {
                        Log.d("$GamRewardedAd", "onAdDismissedFullScreenContent ");
                        // Dismissal is passed on as a close.
                        if (adCallback != null) adCallback.onAdClosed();
                    }

                    @Override
                    public final void onAdFailedToShowFullScreenContent(AdError err) {
                        Log.e("$GamRewardedAd", "onAdShowedFullScreenContent, " + err);
                        if (adCallback != null) adCallback.onAdFailedToShow(err);
                    }

                    @Override
                    public final void onAdImpression() {
                        Log.d("$GamRewardedAd", "onAdImpression");
                        // The SDK's impression event is reported to mediation as
                        // reportAdImpression, while the shown event below is reported as
                        // onAdOpened.
                        if (adCallback != null) adCallback.reportAdImpression();
                    }

                    @Override
                    public final void onAdShowedFullScreenContent() {
                        Log.d("$GamRewardedAd", "onAdShowedFullScreenContent ");
                        if (adCallback != null) adCallback.onAdOpened();
                    }
                }
        );

        // Built with this wrapper and the value 5 after the callback has been attached; it hands
        // the earned reward on.
        this.rewardedAd.show((Activity) context, new DeferredAction(this, 5));
    }
}
