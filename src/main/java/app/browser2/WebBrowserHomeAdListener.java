/*
 * Reacts to the native ad on the browser home view: the ad container is hidden when the ad fails
 * to show, and made visible when it shows.
 */
package app.browser2;

import app.analytics.Logger2;

import com.velvotra.core.AdsManager;

import ora.lib.securebrowser.ui.view.WebBrowserHomeView;

public final class WebBrowserHomeAdListener implements AdsManager.NativeAdViewListener {
    public final WebBrowserHomeView homeView;

    public WebBrowserHomeAdListener(WebBrowserHomeView webBrowserHomeView) {
        this.homeView = webBrowserHomeView;
    }

    @Override public final void onAdFailedToShow() {
        WebBrowserHomeView.LOG.log("==> onAdFailedToShow", null);
        // 8 is View.GONE, so a failed ad leaves no empty space.
        this.homeView.adContainer.setVisibility(8);
    }

    @Override public final void onAdShowed() {
        Logger2 logger = WebBrowserHomeView.LOG;
        WebBrowserHomeView webBrowserHomeView = this.homeView;
        // Shows the container only if the home view still has room enough for the ad.
        if (webBrowserHomeView.isEnoughHeight()) {
            // 0 is View.VISIBLE; when the height check fails, the container's visibility is left
            // unchanged.
            webBrowserHomeView.adContainer.setVisibility(0);
        }
    }
}
