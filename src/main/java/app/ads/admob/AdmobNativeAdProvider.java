/*
 * Preloads one AdMob native ad and hands it to a presenter on request. doLoadAd runs the same
 * guards as the other providers, then builds an AdLoader whose native-ad callback is a
 * NativeAdLoadListener and whose ad listener is a NativeAdListener bound to this provider.
 * requestAd moves nativeAd and listenerState into an AdmobNativeAdPresenter, clears both here and
 * starts the next load, so a held ad goes to one presenter. NativeAdListener also writes nativeAd
 * and loadingStartTime, clearing both when a load fails.
 */
package app.ads.admob;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.AdConfig;
import adcommon.HeldActivityHolder;
import adcommon.RetryScheduler;
import adcommon.TestDeviceProvider;
import app.analytics.Logger2;
import app.callback2.NativeAdLoadListener;
import com.velvotra.core.AdEventBroadcaster;
import com.velvotra.core.AdsAppStateController;
import com.velvotra.core.AdsManager;
import com.velvotra.core.AdsManager.AdsLifecycle;
import com.velvotra.core.AdsManager.NativeAdPresenterBase;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public final class AdmobNativeAdProvider implements AdsManager.NativeAdController {
    public static final Logger2 LOGGER = new Logger2("AdmobNativeAdProvider");
    public final AdsManager adsManager = AdsManager.getInstance();
    public final RetryScheduler retryState;
    /**
     * Compared by TestDeviceProvider.isNotExpired in isReady; nothing in this class assigns it.
     */
    public long loadedTime;
    /**
     * Set when a request is sent and reset to 0 by NativeAdListener on failure; a positive value
     * under 60000 ms old blocks new loads.
     */
    public long loadingStartTime;
    public final AdEventBroadcaster adsEventHub;
    public NativeAd nativeAd;
    /**
     * The listener that goes with nativeAd; requestAd passes it to the presenter and clears it
     * along with the ad.
     */
    public NativeAdListenerBase listenerState;

    public AdmobNativeAdProvider(AdEventBroadcaster adsEventHub) {
        this.adsEventHub = adsEventHub;
        this.retryState = new RetryScheduler();
    }

    @Override
    public boolean isReady() {
        return nativeAd != null && TestDeviceProvider.isNotExpired(loadedTime);
    }

    @Override
    public void requestAd(@NonNull NativeAdPresenterBase presenter) {
        NativeAd ad = nativeAd;
        if (ad == null) {
            return;
        }
        // A presenter of another type gets nothing, and the ad stays held for a later request.
        if (!(presenter instanceof AdmobNativeAdPresenter)) {
            return;
        }
        ((AdmobNativeAdPresenter) presenter).setNativeAd(ad, null, listenerState);
        // Clearing before doLoadAd makes isReady false; otherwise the reload would be skipped and
        // the same ad could be handed out again.
        nativeAd = null;
        listenerState = null;
        doLoadAd();
    }

    @Override
    public void pauseLoad() {
        LOGGER.info("==> pauseLoadAd");
        retryState.reset();
    }

    @Override
    public void resumeLoad() {
        LOGGER.info("==> resumeLoadAd");
        if (isReady() || (loadingStartTime > 0 && SystemClock.elapsedRealtime() - loadingStartTime < 60000L)) {
            LOGGER.info("Is ready or loading, no need to load ad");
        } else {
            loadAd();
        }
    }

    @Override
    public void loadAd() {
        retryState.reset();
        doLoadAd();
    }

    public void doLoadAd() {
        LOGGER.info("==> doLoadAd, retriedTimes: " + retryState.retriedTimes);
        AdConfig adUnits = adsManager.adConfig;
        if (adUnits == null) {
            return;
        }

        String adUnitId = adUnits.nativeAdUnitId;
        if (TextUtils.isEmpty(adUnitId)) {
            LOGGER.info("NativeAdUnitId is empty, do not load");
            return;
        }
        if (isReady()) {
            LOGGER.info("Skip loading, already loaded");
            return;
        }
        if (loadingStartTime > 0 && SystemClock.elapsedRealtime() - loadingStartTime < 60000L) {
            LOGGER.info("Skip loading, already loading");
            return;
        }

        if (!adUnits.loadInBackground && !AdsAppStateController.isAppInForeground()) {
            LOGGER.info("Skip loading, not foreground");
            return;
        }

        if (!adsManager.adShowChecker.isAdsEnabled()) {
            LOGGER.info("Skip loading, should not load");
            return;
        }

        // Unlike the other providers, the held activity is also the context the AdLoader is built
        // with.
        Activity activity = HeldActivityHolder.getInstance().activity;
        if (activity == null) {
            LOGGER.info("HeldActivity is empty, do not load");
            return;
        }

        loadingStartTime = SystemClock.elapsedRealtime();
        // The same listener serves the AdLoader's ad events and is also handed to
        // NativeAdLoadListener.
        final NativeAdListener listener = new NativeAdListener(this);
        // The loader is built and an ad request is made
        new AdLoader.Builder(activity, adUnitId)
                .forNativeAd(new NativeAdLoadListener(7, this, listener))
                .withAdListener(listener)
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build()
                .loadAd(AdmobRequests.createAdRequest());
        // Here the load-started notice follows the request, while the interstitial and rewarded
        // providers send it before.
        AdsLifecycle.notifyLoadStarted();
    }

    /**
     * Carries the placement and request id of a presentation; both stay null until a presenter
     * fills them in.
     */
    public static class NativeAdListenerBase extends AdListener {
        @Nullable
        public String placement = null;
        @Nullable
        public String requestId = null;
    }
}
