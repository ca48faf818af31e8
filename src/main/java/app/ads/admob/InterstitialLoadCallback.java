/*
 * Receives the outcome of an AdMob interstitial load and updates the owning provider's state. On
 * success it stores the ad, resets the retry state, stamps the load time and zeroes
 * loadingStartTime. On failure it clears the ad, zeroes loadingStartTime and hands a new
 * ActivityResultCallback wrapping this object to retryState.schedule.
 */
package app.ads.admob;

import android.os.SystemClock;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.velvotra.core.AdsManager;
import app.analytics.Logger2;
import app.async.dispatch.ActivityResultCallback;

import java.util.ArrayList;
import java.util.Iterator;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final AdmobInterstitialProvider provider;

    public InterstitialLoadCallback(AdmobInterstitialProvider adProvider) {
        this.provider = adProvider;
    }

    @Override
    public final void onAdLoaded(InterstitialAd obj) {
        InterstitialAd ad = (InterstitialAd) obj;
        AdmobInterstitialProvider.LOGGER.debug("==> onAdLoaded");
        AdmobInterstitialProvider adProvider = provider;
        adProvider.interstitialAd = ad;
        // A successful load resets the retry state that failures feed through schedule, so earlier
        // failures don't carry over.
        adProvider.retryState.reset();
        // elapsedRealtime counts from boot including deep sleep and ignores wall-clock changes, so
        // ad age derived from it stays monotonic.
        adProvider.loadedTime = SystemClock.elapsedRealtime();
        adProvider.loadingStartTime = 0L;
        ArrayList arrayList = adProvider.adsEventHub.listeners;
        if (!arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ((AdsManager.AdEventListener) it.next()).getClass();
            }
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadError) {
        Logger2 logger2 = AdmobInterstitialProvider.LOGGER;
        StringBuilder builder = new StringBuilder("==> onAdFailedToLoad, errorCode: ");
        builder.append(loadError.getCode());
        builder.append(", msg: ");
        builder.append(loadError.getMessage());
        builder.append(", retried: ");
        AdmobInterstitialProvider adProvider = provider;
        // Logged before schedule, so this shows the retry count as it stood before this failure's
        // retry.
        builder.append((long) adProvider.retryState.retriedTimes);
        logger2.error(builder.toString(), null);
        // A stale ad from an earlier load is dropped, so nothing is shown after a failed reload.
        adProvider.interstitialAd = null;
        adProvider.loadingStartTime = 0L;
        adProvider.retryState.schedule(new ActivityResultCallback(this, 6));
    }
}
