/*
 * Handles display-stage Max events for one shown app-open ad, passing each to the show callback.
 * On hide or display failure it also clears the loader's ad, so isLoaded turns false and the next
 * load builds a new MaxAppOpenAd.
 */
package ads.mediation;

import com.velvotra.core.AdsManager;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public final class MaxAppOpenShowListener extends MaxAppOpenAdProvider.MaxAdShowListener {
    /**
     * Used only in the log messages here; the show callback already has its own scene.
     */
    public final String scene;
    public final MaxAppOpenAdProvider.MaxAppOpenAdLoader loader;
    public final AdsManager.AppOpenAdShowCallback callback;

    public MaxAppOpenShowListener(MaxAppOpenAdProvider.MaxAppOpenAdLoader loader, String scene, AppOpenShowCallback callback) {
        this.loader = loader;
        this.scene = scene;
        this.callback = callback;
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        androidx.browser.customtabs.k_2.i(new StringBuilder("==> onAdDisplayed, scene: "), scene,
                MaxAppOpenAdProvider.MaxAppOpenAdLoader.log);
        callback.onAdShowed();
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        androidx.browser.customtabs.k_2.i(new StringBuilder("==> onAdClicked, scene: "), scene,
                MaxAppOpenAdProvider.MaxAppOpenAdLoader.log);
        callback.onAdClicked();
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        androidx.browser.customtabs.k_2.i(new StringBuilder("==> onAdHidden, scene: "), scene,
                MaxAppOpenAdProvider.MaxAppOpenAdLoader.log);
        callback.onAdClosed();

        // Clear the ad so that isLoaded() returns false
        loader.maxAppOpenAd = null;
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        MaxAppOpenAdProvider.MaxAppOpenAdLoader.log.c("==> onAdDisplayFailed, errCode: " + error.getCode() + ", msg: " + error.getMessage() + ", scene: " + scene, null);

        // The callback is told before the ad is cleared, so during the callback the loader still
        // holds the failed ad.
        callback.onAdFailedToShow();

        // Clear the ad so that isLoaded() returns false
        loader.maxAppOpenAd = null;
    }
}
