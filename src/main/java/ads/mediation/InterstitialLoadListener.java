/*
 * Receives the load result for an interstitial request started by
 * MaxInterstitialAdProvider.doLoadAd and updates that provider's shared timing and retry state.
 * Success stamps lastLoadTime, which isReady checks for expiry, and failure schedules another
 * doLoadAd through the provider's RetryScheduler.
 */
package ads.mediation;

import android.os.SystemClock;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public final class InterstitialLoadListener extends MaxInterstitialAdProvider.InterstitialLoadListenerAdapter {
    public final MaxInterstitialAdProvider provider;

    public InterstitialLoadListener(MaxInterstitialAdProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        // Interstitial ad is ready to be shown. interstitialAd.isReady() will now return 'true'
        MaxInterstitialAdProvider.logger.debug("==> onAdLoaded, revenue: " + ad.getRevenue());
        this.provider.retryCounter.cancel();
        provider.lastLoadTime = SystemClock.elapsedRealtime();
        // Zero marks that no request is in flight, so the 60-second in-progress guard in doLoadAd
        // and resumeLoad no longer blocks a new load.
        provider.loadStartTime = 0L;
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        // Interstitial ad failed to load
        MaxInterstitialAdProvider.logger.error("==> onAdLoadFailed" +
                ", errorCode: " + error.getCode() +
                ", message: " + error.getMessage() +
                ", retried: " + provider.retryCounter.retriedTimes, null);
        provider.loadStartTime = 0L;
        // Retry
        provider.retryCounter.schedule(() -> {
            provider.doLoadAd();
        });
    }
}
