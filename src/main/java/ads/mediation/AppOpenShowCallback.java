/*
 * Wraps a caller's app open show listener for one scene and ad unit. Each event goes first to that
 * listener if it is present. Closed, clicked and showed events are then also sent to every
 * AdEventListener registered on the provider's adsController, tagged AdType.AppOpen with the scene
 * and unit id. Closing and failing to show both call doLoadAd on the provider, so a fresh ad is
 * requested after the current one is used up. A failure to show reaches only the caller's listener
 * and the log, not the registered listeners.
 */
package ads.mediation;

import java.util.ArrayList;

import com.velvotra.core.AdsManager.AdEventListener;
import com.velvotra.core.AdsManager.AppOpenAdShowCallback;

import app.analytics.Logger2;
import ads.AdType;

public final class AppOpenShowCallback implements AppOpenAdShowCallback {
    public final String adUnitId;
    public final AppOpenAdShowCallback listener;
    public final MaxAppOpenAdProvider manager;
    public final String scene;

    public AppOpenShowCallback(MaxAppOpenAdProvider maxAppOpenAdProvider, String str, AppOpenAdShowCallback nativeAdListener, String str2) {
        this.manager = maxAppOpenAdProvider;
        this.scene = str;
        this.listener = nativeAdListener;
        this.adUnitId = str2;
    }

    @Override
    public final void onAdClosed() {
        Logger2 logger = MaxAppOpenAdProvider.log;
        StringBuilder builder = new StringBuilder("==> onAdClosed, scene: ");
        androidx.browser.customtabs.k_2.i(builder, this.scene, logger);
        AppOpenAdShowCallback nativeAdListener = this.listener;
        if (nativeAdListener != null) {
            nativeAdListener.onAdClosed();
        }
        // The reload is requested after the caller is told the ad closed and before the registered
        // listeners are notified.
        this.manager.doLoadAd();
        // With no registered listeners the loop is skipped; onAdClicked and onAdShowed repeat the
        // same fan-out.
        if (!this.manager.adsController.listeners.isEmpty()) {
            for (AdEventListener eventListener : (ArrayList<AdEventListener>) this.manager.adsController.listeners) {
                eventListener.onAdClosed(AdType.AppOpen, this.scene, this.adUnitId);
            }
        }
    }

    @Override
    public final void onAdClicked() {
        Logger2 logger = MaxAppOpenAdProvider.log;
        StringBuilder builder = new StringBuilder("==> onAdClicked, scene: ");
        androidx.browser.customtabs.k_2.i(builder, this.scene, logger);
        AppOpenAdShowCallback nativeAdListener = this.listener;
        if (nativeAdListener != null) {
            nativeAdListener.onAdClicked();
        }
        if (!this.manager.adsController.listeners.isEmpty()) {
            for (AdEventListener eventListener : (ArrayList<AdEventListener>) this.manager.adsController.listeners) {
                eventListener.onAdClicked(AdType.AppOpen, this.scene, this.adUnitId);
            }
        }
    }

    @Override
    public final void onAdShowed() {
        Logger2 logger = MaxAppOpenAdProvider.log;
        StringBuilder builder = new StringBuilder("==> onAdShowed, scene: ");
        androidx.browser.customtabs.k_2.i(builder, this.scene, logger);
        AppOpenAdShowCallback nativeAdListener = this.listener;
        if (nativeAdListener != null) {
            nativeAdListener.onAdShowed();
        }
        if (!this.manager.adsController.listeners.isEmpty()) {
            for (AdEventListener eventListener : (ArrayList<AdEventListener>) this.manager.adsController.listeners) {
                eventListener.onAdShowed(AdType.AppOpen, this.scene, this.adUnitId);
            }
        }
    }

    @Override
    public final void onAdFailedToShow() {
        MaxAppOpenAdProvider.log.e("==> onAdFailedToShow, scene: " + this.scene, null);
        AppOpenAdShowCallback nativeAdListener = this.listener;
        if (nativeAdListener != null) {
            nativeAdListener.onAdFailedToShow();
        }
        // The reload follows the caller's notification here as well, so the slot is refilled
        // whether or not the ad was ever seen.
        this.manager.doLoadAd();
    }
}
