/*
 * Handles AdMob banner events for one scene and relays them to the provider's broadcaster and the
 * caller's callback. Clicks go through dispatch as an AdEventTask. Impressions call the show
 * callback, then each registered listener directly with the provider's current adId. A load
 * replaces provider.adId, so later impression and paid reports carry the new id. Load failures are
 * only logged: neither the callback nor any listener hears of them.
 */
package app.ads.admob;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.k_2;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import com.velvotra.core.AdsManager;

import app.analytics.Logger2;
import app.callback2.AdEventTask;
import ads.AdType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

public final class BannerAdListener extends AdListener {

    public final AdmobBannerProvider provider;
    public final String scene;
    public final AdsManager.BannerAdShowCallback callback;

    public BannerAdListener(AdmobBannerProvider bannerProvider, String scene, AdsManager.BannerAdShowCallback callback) {
        this.provider = bannerProvider;
        this.scene = scene;
        this.callback = callback;
    }

    @Override
    public void onAdClicked() {
        AdmobBannerProvider.LOG.debug("==> onAdClicked");
        // Clicks pass through the broadcaster's dispatch, unlike impressions, which loop over the
        // listener list here.
        this.provider.listeners.dispatch(new AdEventTask(4, this, scene));
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        AdmobBannerProvider.LOG.error("==> onAdFailedToLoad, errorCode: " + loadAdError.getCode() + ", msg: " + loadAdError.getMessage() + ", scene: " + scene, null);
    }

    @Override
    public void onAdImpression() {
        Logger2 logger = AdmobBannerProvider.LOG;
        k_2.i(new StringBuilder("==> onAdImpression, scene: "), scene, logger);
        // The show callback is optional; a null callback skips straight to the listeners.
        if (this.callback != null) {
            this.callback.onAdShowed();
        }
        AdmobBannerProvider provider = this.provider;
        ArrayList arrayList = provider.listeners.listeners;
        if (!arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                AdsManager.AdEventListener listener = (AdsManager.AdEventListener) it.next();
                // The adId passed is the one set by the latest onAdLoaded, matching the id the
                // paid-event report for the same load reads.
                listener.onAdShowed(AdType.Banner, scene, provider.adId);
            }
        }
    }

    @Override
    public void onAdLoaded() {
        AdmobBannerProvider.LOG.debug("==> onAdLoaded, scene: " + scene);
        AdmobBannerProvider provider = this.provider;
        // Each load gets a fresh id: two successive loads yield two distinct ids, separating their
        // impression and revenue records.
        provider.adId = UUID.randomUUID().toString();
        ArrayList arrayList = provider.listeners.listeners;
        if (!arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ((AdsManager.AdEventListener) it.next()).getClass();
            }
        }
    }
}
