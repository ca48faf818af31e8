/*
 * Listens to one MaxAdView banner shown for a scene. On each load it makes a new impression id,
 * stores it on the provider and sets it as a local extra on the view. On display it notifies the
 * optional show callback and dispatches an AdEventAction through the provider's broadcaster; on
 * click it notifies every registered AdEventListener with the provider's current impression id.
 */
package ads.mediation;

import com.velvotra.core.AdsManager;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

import java.util.ArrayList;
import java.util.UUID;

import ads.AdType;
import app.callback2.AdEventAction;

public final class MaxBannerAdListener implements MaxAdViewAdListener {
    public final MaxBannerAdProvider provider;
    public final String scene;
    public final MaxAdView adView;
    /**
     * May be null; every use below checks for it.
     */
    public final AdsManager.BannerAdShowCallback showCallback;

    public MaxBannerAdListener(MaxBannerAdProvider provider, String scene, MaxAdView maxAdView, AdsManager.BannerAdShowCallback showCallback) {
        this.provider = provider;
        this.scene = scene;
        this.adView = maxAdView;
        this.showCallback = showCallback;
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
        MaxBannerAdProvider.log.b("==> onAdExpanded");
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
        MaxBannerAdProvider.log.b("==> onAdCollapsed");
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        androidx.browser.customtabs.k_2.i(new StringBuilder("==> onAdDisplayed, scene: "), scene, MaxBannerAdProvider.log);

        if (showCallback != null) {
            showCallback.onAdShowed();
        }

        // Dispatched whether or not a show callback was given.
        provider.adsController.dispatch(new AdEventAction(6, this, scene));
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        androidx.browser.customtabs.k_2.i(new StringBuilder("==> onAdHidden, scene: "), scene, MaxBannerAdProvider.log);
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        androidx.browser.customtabs.k_2.i(new StringBuilder("==> onAdClicked, scene: "), scene, MaxBannerAdProvider.log);
        ArrayList listeners = provider.adsController.listeners;
        if (!listeners.isEmpty()) {
            for (AdsManager.AdEventListener listener : (ArrayList<AdsManager.AdEventListener>) listeners) {
                // The id read here is whatever the most recent onAdLoaded set on the provider,
                // across all banners that provider created.
                listener.onAdClicked(AdType.Banner, scene, provider.impressionId);
            }
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        androidx.browser.customtabs.k_2.i(new StringBuilder("==> onAdLoadFailed, errCode: ").append(error.getCode())
                .append(", errMsg: ").append(error.getMessage()).append(", scene: "), scene, MaxBannerAdProvider.log);

        if (showCallback != null) {
            showCallback.getClass();
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // Revenue is only logged here.
        double revenue = ad.getRevenue();
        MaxBannerAdProvider.log.b("==> onAdLoaded, scene: " + scene + ", revenue: " + revenue);

        // A banner that refreshes gets a new id on every load, so clicks after a refresh report
        // the newer id.
        provider.impressionId = UUID.randomUUID().toString();
        adView.setLocalExtraParameter("impression_id", provider.impressionId);

        ArrayList listeners = provider.adsController.listeners;
        if (!listeners.isEmpty()) {
            for (AdsManager.AdEventListener listener : (ArrayList<AdsManager.AdEventListener>) listeners) {
                listener.getClass();
            }
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        androidx.browser.customtabs.k_2.i(new StringBuilder("==> onAdDisplayFailed, errCode: ").append(error.getCode())
                .append(", errMsg: ").append(error.getMessage()).append(", scene: "), scene, MaxBannerAdProvider.log);

        if (showCallback != null) {
            showCallback.getClass();
        }
    }
}
