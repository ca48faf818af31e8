/*
 * Creates Max banners for a scene after checking, in order, config, banner unit id, whether ads
 * are enabled and whether the scene may show them; any failed check returns null. On success it
 * builds a MaxAdView on the application context, posts an AdmobDeferredRunnable carrying the view,
 * scene, callback, container and activity to the container's queue, and returns a handle that
 * pauses, resumes or destroys that view.
 */
package ads.mediation;

import ads.AdShowChecker;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import app.analytics.Logger2;
import com.velvotra.core.AdEventBroadcaster;
import com.velvotra.core.AdsManager;
import com.applovin.mediation.ads.MaxAdView;

import java.util.UUID;

import app.ads.admob.AdmobDeferredRunnable;
import ads.AdType;

public final class MaxBannerAdProvider implements AdsManager.BannerAdFactory {
    public static final Logger2 log = new Logger2("MaxBannerAdProvider");

    public final Context context;
    public final AdsManager adManager;
    public final AdEventBroadcaster adsController;
    /**
     * Starts as a random id and is replaced on each banner load by MaxBannerAdListener, which also
     * reads it for click reports.
     */
    public String impressionId = UUID.randomUUID().toString();

    public MaxBannerAdProvider(Context context, AdEventBroadcaster velvoTraController) {
        this.context = context.getApplicationContext();
        this.adsController = velvoTraController;
        this.adManager = AdsManager.getInstance();
    }

    @Override
    public AdsManager.BannerAdPresenter create(Activity activity, ViewGroup container,
                                                                String scene, final AdsManager.BannerAdShowCallback callback) {
        // The null returns in this method do not call the callback, so the caller learns of
        // failure only from the null result.
        if (this.adManager.adConfig == null) {
            return null;
        }

        String adUnitId = this.adManager.adConfig.bannerAdUnitId;
        if (TextUtils.isEmpty(adUnitId)) {
            log.b("BannerAdUnitId is empty, do not load");
            return null;
        }

        AdType adType = AdType.Banner;
        AdShowChecker adWaterfall = this.adManager.adShowChecker;
        if (!adWaterfall.isAdsEnabled()) {
            log.b("Skip showAd, should not load");
            return null;
        }

        if (!adWaterfall.canShowAd(adType, scene)) {
            log.b("Skip showAd, should not show");
            return null;
        }

        // Built on the application context, not on the activity passed in.
        final MaxAdView maxAdView = new MaxAdView(adUnitId, this.context);
        final MaxBannerAdHandle maxBannerAdHandle = new MaxBannerAdHandle(scene, maxAdView);

        // post runs the runnable later on the container's thread, so the handle is returned before
        // that work happens.
        container.post(new AdmobDeferredRunnable(this, maxAdView, scene, callback, container, activity));
        return maxBannerAdHandle;
    }

    public static final class MaxBannerAdHandle implements AdsManager.BannerAdPresenter {
        public final String scene;
        public final MaxAdView adView;

        public MaxBannerAdHandle(String scene, MaxAdView maxAdView) {
            this.scene = scene;
            this.adView = maxAdView;
        }

        @Override
        public void pause() {
            androidx.browser.customtabs.k_2.i(new StringBuilder("==> pause, scene: "), scene, log);
            // The extra is set before stopAutoRefresh so the pause it requests applies to this
            // call.
            adView.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
            adView.stopAutoRefresh();
        }

        @Override
        public void resume() {
            androidx.browser.customtabs.k_2.i(new StringBuilder("==> resume, scene: "), scene, log);
            adView.startAutoRefresh();
        }

        @Override
        public void destroy() {
            androidx.browser.customtabs.k_2.i(new StringBuilder("==> destroy, scene: "), scene, log);
            adView.destroy();
        }
    }
}
