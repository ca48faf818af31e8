/*
 * Reports the outcome of a MaxRewardedAdProvider load back to that provider. Failure clears
 * loadStartTime and schedules another doLoadAd; success cancels retries and stamps lastLoadTime
 * for the expiry check in isReady.
 */
package ads.mediation;

import android.os.SystemClock;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public final class RewardedLoadListener extends MaxRewardedAdProvider.RewardedListenerAdapter {
    public final MaxRewardedAdProvider provider;

    public RewardedLoadListener(MaxRewardedAdProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onAdLoadFailed(final String adUnitId, final MaxError error) {
        //Reward ad failed to load.
        MaxRewardedAdProvider.logger.debug("==> onAdLoadFailed" +
                ", errorCode: " + error.getCode() +
                ", msg: " + error.getMessage());
        // Clearing loadStartTime first lets the retried doLoadAd get past its 60-second in-flight
        // guard.
        provider.loadStartTime = 0L;
        this.provider.retryCounter.schedule(() -> {
            provider.doLoadAd();
        });
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        MaxRewardedAdProvider.logger.debug("==> onAdLoaded, revenue: " + ad.getRevenue());
        this.provider.retryCounter.cancel();
        provider.lastLoadTime = SystemClock.elapsedRealtime();
        provider.loadStartTime = 0L;
    }

}
