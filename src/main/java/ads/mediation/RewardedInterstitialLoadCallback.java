/*
 * Receives the result of a rewarded interstitial load for MaxRewardedInterstitialAdProvider.
 * Success stores the ad on the provider, cancels pending retries and stamps loadedTime. Failure
 * clears loadStartTime and schedules another doLoadAd through the provider's retryCounter.
 */
package ads.mediation;

import android.os.SystemClock;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

public final class RewardedInterstitialLoadCallback extends com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback {
    public final MaxRewardedInterstitialAdProvider provider;

    public RewardedInterstitialLoadCallback(MaxRewardedInterstitialAdProvider provider) {
        super();
        this.provider = provider;
    }

    @Override
    public final void onAdLoaded(RewardedInterstitialAd rewardedInterstitialAd) {
        MaxRewardedInterstitialAdProvider.logger.debug("==> onAdLoaded");
        provider.rewardedInterstitialAd = rewardedInterstitialAd;
        // Cancelling here stops a retry that an earlier failure scheduled from starting another
        // request.
        this.provider.retryCounter.cancel();
        provider.loadStartTime = 0L;
        provider.loadedTime = SystemClock.elapsedRealtime();
    }

    @Override
    public final void onAdFailedToLoad(final LoadAdError loadAdError) {
        //Reward ad failed to load.
        MaxRewardedInterstitialAdProvider.logger.error("==> onAdLoadFailed" +
                ", errCode: " + loadAdError.getCode() +
                ", msg: " + loadAdError.getMessage() +
                ", retried: " + this.provider.retryCounter.retriedTimes, null);
        provider.loadStartTime = 0L;
        this.provider.retryCounter.schedule(() -> {
            provider.doLoadAd();
        });
    }
}
