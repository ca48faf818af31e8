/*
 * Receives Max load results for one MaxAppOpenAdLoader request and passes them on to the
 * provider's LoadStateListener.
 */
package ads.mediation;

import android.os.SystemClock;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public final class MaxAppOpenLoadListener extends MaxAppOpenAdProvider.MaxAdLoadListener {
    public final MaxAppOpenAdProvider.MaxAppOpenAdLoader loader;
    /**
     * Stored under the AppOpenAdCallback type although the constructor takes a LoadStateListener,
     * which is why both callbacks cast it back.
     */
    public final MaxAppOpenAdProvider.AppOpenAdCallback callback;

    public MaxAppOpenLoadListener(MaxAppOpenAdProvider.MaxAppOpenAdLoader loader, LoadStateListener callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        MaxAppOpenAdProvider.MaxAppOpenAdLoader.log.b("==> onAdLoaded");
        // Records the load time before notifying, so isLoaded measures the four-hour limit from
        // here when the listener checks readiness.
        loader.loadTimeMillis = SystemClock.elapsedRealtime();
        ((LoadStateListener) callback).onLoaded();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, final MaxError error) {
        // Logs Max's error code and message; the listener is told only that the load failed.
        MaxAppOpenAdProvider.MaxAppOpenAdLoader.log.c("==> onAdLoadFailed, errorCode: " + error.getCode() + ", message: " + error.getMessage(), null);
        ((LoadStateListener) callback).onLoadFailed();
    }
}
