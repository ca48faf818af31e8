/*
 * Relays the full-screen lifecycle of one shown app-open ad to the provider, the caller's show
 * callback and every event listener in the provider's broadcaster. AdmobAppOpenProvider.showAd
 * creates one instance per show and attaches it to the ad. Once the ad has shown or has failed to
 * show, the provider's cached ad is cleared. This makes isReady false. On dismissal or show
 * failure, doLoadAd then fetches the next ad. Listener events carry AdType.AppOpen, the scene and
 * the per-show id.
 */
package app.ads.admob;

import com.velvotra.core.AdsManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.ArrayList;

import ads.AdType;

public final class AdmobAppOpenCallback extends FullScreenContentCallback {
    public final AdmobAppOpenProvider provider;
    public final AdsManager.AppOpenAdShowCallback callback;
    public final String scene;
    /**
     * Receives the random UUID that showAd generates for each show, even though the constructor
     * parameter is named appOpenAdUnitId.
     */
    public final String adId;
    public final com.google.android.gms.ads.appopen.AppOpenAd ad;

    public AdmobAppOpenCallback(AdmobAppOpenProvider admobAppOpenProvider, AdsManager.AppOpenAdShowCallback listener, String scene, String appOpenAdUnitId, com.google.android.gms.ads.appopen.AppOpenAd appOpenAd) {
        super();
        this.provider = admobAppOpenProvider;
        this.callback = listener;
        this.scene = scene;
        this.adId = appOpenAdUnitId;
        this.ad = appOpenAd;
    }

    @Override
    public final void onAdClicked() {
        AdmobAppOpenProvider.LOG.debug("==> onAdClicked");
        // The broadcaster's listener collection is cast to ArrayList and iterated in order. No
        // copy is made, so a listener added or removed during the loop affects this iteration.
        for (AdsManager.AdEventListener eventListener : (ArrayList<AdsManager.AdEventListener>) this.provider.config.listeners) {
            eventListener.onAdClicked(AdType.AppOpen, this.scene, this.adId);
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // The cached ad must be cleared before calling doLoadAd. That method returns early while
        // isReady is true, so a stale reference would block the reload.
        this.provider.appOpenAd = null;
        AdsManager.AppOpenAdShowCallback listener = this.callback;
        if (listener != null) {
            listener.onAdClosed();
        }
        // Reloads straight after the dismissal so a new ad can be ready for the next app open.
        // This runs before the listeners are told the ad closed.
        this.provider.doLoadAd();
        for (AdsManager.AdEventListener eventListener : (ArrayList<AdsManager.AdEventListener>) this.provider.config.listeners) {
            eventListener.onAdClosed(AdType.AppOpen, this.scene, this.adId);
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        AdmobAppOpenProvider.LOG.error("==> onAdFailedToShowFullScreenContent, errCode: " + adError.getCode() + ", msg: " + adError.getMessage(), null);
        // A failed show also drops the ad, so a failed instance is never offered again. The
        // doLoadAd call below then replaces it.
        this.provider.appOpenAd = null;
        AdsManager.AppOpenAdShowCallback listener = this.callback;
        if (listener != null) {
            listener.onAdFailedToShow();
        }
        this.provider.doLoadAd();
    }

    @Override
    public final void onAdImpression() {
        AdmobAppOpenProvider.LOG.debug("==> onAdImpression");
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        AdmobAppOpenProvider.LOG.debug("==> onAdShowedFullScreenContent, adUnitId: " + this.ad.getAdUnitId());
        // Cleared as soon as the ad shows, because the same instance is not shown twice. No reload
        // happens here; it waits for onAdDismissedFullScreenContent.
        this.provider.appOpenAd = null;
        AdsManager.AppOpenAdShowCallback listener = this.callback;
        if (listener != null) {
            listener.onAdShowed();
        }
        for (AdsManager.AdEventListener eventListener : (ArrayList<AdsManager.AdEventListener>) this.provider.config.listeners) {
            eventListener.onAdShowed(AdType.AppOpen, this.scene, this.adId);
        }
    }
}
