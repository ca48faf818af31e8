/*
 * Handles the outcome of an app open ad load for its provider. A failure clears loadStartTime and
 * hands a retry task to the provider's retryPolicy. A success resets that policy and records the
 * load time.
 */
package ads.mediation;

import android.os.SystemClock;

import com.velvotra.core.AdsManager.AdEventListener;

import java.util.ArrayList;

import app.analytics.Logger2;
import app.async.dispatch.MeizuGuideClickListener;

public final class LoadStateListener implements MaxAppOpenAdProvider.AppOpenAdCallback {
    public final MaxAppOpenAdProvider provider;

    public LoadStateListener(MaxAppOpenAdProvider appOpenAdProvider) {
        this.provider = appOpenAdProvider;
    }

    public final void onLoadFailed() {
        Logger2 logger = MaxAppOpenAdProvider.log;
        logger.e("==> onAdLoadFailed, retried: " + (long) this.provider.retryPolicy.retriedTimes, null);
        this.provider.loadStartTime = 0;
        this.provider.retryPolicy.schedule(new MeizuGuideClickListener(this, 5));
    }

    public final void onLoaded() {
        MaxAppOpenAdProvider.log.i("==> onAdLoaded");
        this.provider.retryPolicy.reset();
        // The moment of loading is stored in lastShownTime, using elapsedRealtime like the
        // loader's loadTimeMillis.
        this.provider.lastShownTime = SystemClock.elapsedRealtime();
        this.provider.loadStartTime = 0;
        ArrayList listeners = this.provider.adsController.listeners;
        if (!listeners.isEmpty()) {
            for (AdEventListener listener : (ArrayList<AdEventListener>) listeners) {
                listener.getClass();
            }
        }
    }
}
