/*
 * Builds AdMob banners on request. create picks an ad unit id for the scene from AdsManager's
 * config and passes three gates: a non-empty id, ads enabled, and the scene allowed for Banner. It
 * then creates an AdView and returns a BannerHandle at once. The rest of the setup runs later
 * through the container's message queue. The handle only forwards lifecycle calls to the AdView.
 * adId is shared mutable state: BannerAdListener replaces it on each load, and impression and
 * paid-event reports read it.
 */
package app.ads.admob;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.velvotra.core.AdEventBroadcaster;
import com.velvotra.core.AdsManager;
import com.google.android.gms.ads.AdView;

import androidx.browser.customtabs.k_2;
import app.analytics.Logger2;
import ads.AdConfig;
import ads.AdType;

import java.util.Map;
import java.util.UUID;

public final class AdmobBannerProvider implements AdsManager.BannerAdFactory {

    /**
     * Starts as a random UUID so reports have an id before the first load; each successful load
     * replaces it.
     */
    public String adId = UUID.randomUUID().toString();

    public static final Logger2 LOG = new Logger2("AdmobBannerAdProvider");
    public final AdsManager adManager;
    public final Context appContext;
    public final AdEventBroadcaster listeners;

    public AdmobBannerProvider(Context context, AdEventBroadcaster adEventBroadcaster) {
        this.appContext = context.getApplicationContext();
        this.listeners = adEventBroadcaster;
        this.adManager = AdsManager.getInstance();
    }

    @Override
    public final AdsManager.BannerAdPresenter create(Activity activity, ViewGroup viewGroup, String scene, AdsManager.BannerAdShowCallback callback) {
        String mappedUnitId;
        AdConfig adConfig = adManager.adConfig;
        // Without a config no banner is made, and callers receive a null presenter, as they also
        // do for every failed gate below.
        if (adConfig == null) {
            return null;
        }
        // A per-scene override comes from the config extras map; an absent or empty entry falls
        // back to bannerAdUnitId. Example: extras {"home":"X"} gives "X" for scene "home" and
        // bannerAdUnitId for scene "settings".
        Map map = adConfig.extras;
        if (map != null && map.containsKey(scene)) {
            mappedUnitId = (String) map.get(scene);
        } else {
            mappedUnitId = null;
        }
        String defaultUnitId = TextUtils.isEmpty(mappedUnitId) ? adConfig.bannerAdUnitId : mappedUnitId;
        if (TextUtils.isEmpty(defaultUnitId)) {
            LOG.debug("BannerAdUnitId is empty, do not load");
            return null;
        } else if (!this.adManager.adShowChecker.isAdsEnabled()) {
            LOG.debug("Skip showAd, should not load");
            return null;
        } else if (!this.adManager.adShowChecker.canShowAd(AdType.Banner, scene)) {
            LOG.debug("Skip showAd, should not show");
            return null;
        } else {
            AdView adView = new AdView(activity);
            BannerHandle handle = new BannerHandle(scene, adView);
            // Posting defers the work until the view group's queue runs, so the returned handle
            // may get pause or destroy before that work happens.
            viewGroup.post(new AdmobDeferredRunnable(this, adView, defaultUnitId, viewGroup, scene, callback));
            return handle;
        }
    }

    public static final class BannerHandle implements AdsManager.BannerAdPresenter {
        public final String scene;
        public final AdView adView;

        public BannerHandle(String scene, AdView adView) {
            this.scene = scene;
            this.adView = adView;
        }

        @Override
        public final void pause() {
            k_2.i(new StringBuilder("==> pause, scene: "), scene, LOG);
            this.adView.pause();
        }

        @Override
        public final void resume() {
            k_2.i(new StringBuilder("==> resume, scene: "), scene, LOG);
            this.adView.resume();
        }

        @Override
        public final void destroy() {
            k_2.i(new StringBuilder("==> destroy, scene: "), scene, LOG);
            this.adView.destroy();
        }
    }
}
