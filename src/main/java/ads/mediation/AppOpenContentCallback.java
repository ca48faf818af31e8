/*
 * Relays Google Mobile Ads full-screen events for one loaded app open ad to an optional show
 * listener, logging each through the loader's shared logger. It is built with the loader that
 * cached the ad, the listener and the ad itself. Showing, dismissal and failure to show each clear
 * the loader's cached admobAppOpenAd, so once any of them fires the loader no longer holds that
 * ad.
 */
package ads.mediation;

import com.velvotra.core.AdsManager.AppOpenAdShowCallback;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.analytics.Logger2;

public final class AppOpenContentCallback extends FullScreenContentCallback {
    public final AppOpenAd ad;
    public final MaxAppOpenAdProvider.AdmobAppOpenAdLoader loadListener;
    public final AppOpenAdShowCallback showListener;

    public AppOpenContentCallback(MaxAppOpenAdProvider.AdmobAppOpenAdLoader admobAppOpenAdLoader, AppOpenShowCallback appOpenShowCallback, AppOpenAd appOpenAd) {
        super();
        this.loadListener = admobAppOpenAdLoader;
        this.showListener = appOpenShowCallback;
        this.ad = appOpenAd;
    }

    @Override
    public final void onAdClicked() {
        MaxAppOpenAdProvider.AdmobAppOpenAdLoader.log.i("==> onAdClicked");
        // The show listener may be null, so each forward is guarded; with no listener, only the
        // log line remains.
        AppOpenAdShowCallback listener = this.showListener;
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public final void onAdImpression() {
        MaxAppOpenAdProvider.AdmobAppOpenAdLoader.log.i("==> onAdImpression");
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Clearing the cache again here is harmless when onAdShowedFullScreenContent has already
        // done so.
        this.loadListener.admobAppOpenAd = null;
        AppOpenAdShowCallback listener = this.showListener;
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        MaxAppOpenAdProvider.AdmobAppOpenAdLoader.log.e("==> onAdFailedToShowFullScreenContent, errCode: " + adError.getCode() + ", msg: " + adError.getMessage(), null);
        this.loadListener.admobAppOpenAd = null;
        AppOpenAdShowCallback listener = this.showListener;
        if (listener != null) {
            listener.onAdFailedToShow();
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Logger2 logger = MaxAppOpenAdProvider.AdmobAppOpenAdLoader.log;
        StringBuilder sb = new StringBuilder("==> onAdShowedFullScreenContent, adUnitId: ");
        sb.append(this.ad.getAdUnitId());
        logger.i(sb.toString());
        // The cache is dropped as soon as the ad appears, rather than waiting for dismissal.
        this.loadListener.admobAppOpenAd = null;
        AppOpenAdShowCallback listener = this.showListener;
        if (listener != null) {
            listener.onAdShowed();
        }
    }
}
