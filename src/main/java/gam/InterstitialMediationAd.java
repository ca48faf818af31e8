/*
 * Shows a loaded interstitial for the mediation layer. InterstitialLoadCallback fills
 * interstitialAd and adCallback after a successful load, and showAd relies on both. showAd checks
 * that it was given an Activity, attaches a full-screen callback that turns each SDK event into
 * the matching mediation call, and then shows the ad. A context that is not an Activity is
 * reported through adCallback as a show failure.
 */
package gam;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

import ads.util.GamAdUtils;

public final class InterstitialMediationAd implements MediationInterstitialAd {
    /**
     * Set once at construction; InterstitialLoadCallback sends the load outcome through it.
     */
    public final MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> loadCallback;
    /**
     * Null until a load succeeds; every forwarding point checks it, so events that arrive earlier
     * are not passed on.
     */
    public MediationInterstitialAdCallback adCallback;
    public InterstitialAd interstitialAd;

    public InterstitialMediationAd(
            MediationInterstitialAdConfiguration config,
            MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public final void showAd(Context context) {
        // The SDK's show call needs an Activity. Any other context, null included, fails here with
        // code 201 and never reaches the cast below.
        if (!(context instanceof Activity)) {
            AdError err = GamAdUtils.createAdError(
                    201,
                    "Context must be activity when show interstitial ad");
            if(this.adCallback != null) this.adCallback.onAdFailedToShow(err);
            return;
        }

        // interstitialAd must already hold a loaded ad. The callback is registered before show is
        // called, so it is in place for every event of this showing, and each handler reads the
        // outer adCallback field at the moment its event fires.
        this.interstitialAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public final void onAdClicked() {
                        Log.d("$GamInterstitialAd", "onAdClicked");
                        if (adCallback != null) {}
                    }

                    @Override
                    public final void onAdDismissedFullScreenContent() {
                        Log.d("$GamInterstitialAd", "onAdDismissedFullScreenContent");
                        // Dismissal is reported to the mediation layer as a close.
                        if (adCallback != null) adCallback.onAdClosed();
                    }

                    @Override
                    public final void onAdFailedToShowFullScreenContent(AdError err) {
                        Log.e("$GamInterstitialAd", "onAdFailedToShowFullScreenContent " + err);
                        if (adCallback != null) adCallback.onAdFailedToShow(err);
                    }

                    @Override
                    public final void onAdImpression() {
                        Log.d("$GamInterstitialAd", "onAdImpression");
                        if (adCallback != null) adCallback.reportAdImpression();
                    }

                    @Override
                    public final void onAdShowedFullScreenContent() {
                        Log.d("$GamInterstitialAd", "onAdShowedFullScreenContent");
                        if (adCallback != null) adCallback.onAdOpened();
                    }
                }
        );
        // The cast cannot fail here because of the instanceof check above.
        this.interstitialAd.show((Activity) context);
    }
}
