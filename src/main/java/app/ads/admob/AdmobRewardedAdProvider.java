/*
 * Preloads one AdMob rewarded ad into rewardedAd, with the same readiness check, pause, resume and
 * guarded load as the interstitial provider. doLoadAd hands each request to RewardedLoadCallback.
 * On success that callback stores the ad, records loadedTime and clears loadingStartTime; on
 * failure it clears the ad and schedules a retry through retryState.
 */
package app.ads.admob;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.AdConfig;
import adcommon.HeldActivityHolder;
import adcommon.RetryScheduler;
import adcommon.TestDeviceProvider;
import app.analytics.Logger2;
import com.velvotra.core.AdEventBroadcaster;
import com.velvotra.core.AdsAppStateController;
import com.velvotra.core.AdsManager;
import com.velvotra.core.AdsManager.AdsLifecycle;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class AdmobRewardedAdProvider implements AdsManager.RewardedAdPresenter {
    public static final Logger2 LOGGER = new Logger2("AdmobRewardedAdProvider");
    public final Context appContext;
    public final AdEventBroadcaster adsEventHub;
    public final AdsManager adsManager;
    @Nullable
    public RewardedAd rewardedAd;
    /**
     * RewardedLoadCallback resets it on success and schedules retries through it on failure.
     */
    public final RetryScheduler retryState;
    public long loadedTime;
    /**
     * Set when a request is sent and back to 0 once RewardedLoadCallback gets either result.
     */
    public long loadingStartTime;

    public AdmobRewardedAdProvider(@NonNull Context context, @NonNull AdEventBroadcaster adsEventHub) {
        this.appContext = context.getApplicationContext();
        this.adsEventHub = adsEventHub;
        this.adsManager = AdsManager.getInstance();
        this.retryState = new RetryScheduler();
    }

    @Override
    public boolean isReady() {
        // Example: an ad is held but isNotExpired rejects its loadedTime, so this returns false
        // and doLoadAd may fetch a replacement.
        return rewardedAd != null && TestDeviceProvider.isNotExpired(loadedTime);
    }

    @Override
    public void pauseLoad() {
        LOGGER.info("==> pauseLoadAd");
        retryState.reset();
    }

    @Override
    public void resumeLoad() {
        LOGGER.info("==> resumeLoadAd");
        // A load started under 60000 ms ago counts as in flight; after that it is treated as
        // stalled and loadAd starts over.
        if (isReady() || (loadingStartTime > 0 && SystemClock.elapsedRealtime() - loadingStartTime < 60000L)) {
            LOGGER.info("Is ready or loading, no need to load ad");
        } else {
            loadAd();
        }
    }

    @Override
    public void loadAd() {
        // Starts a fresh retry sequence before the guarded load.
        retryState.reset();
        doLoadAd();
    }

    /**
     * Stops at the first failing guard: no config, empty rewarded unit id, ready, loading for
     * under 60000 ms, background without loadInBackground, ads disabled, or no held activity.
     */
    public void doLoadAd() {
        LOGGER.info("==> doLoadAd, retriedTimes: " + retryState.retriedTimes);
        AdConfig adUnits = adsManager.adConfig;
        if (adUnits == null) {
            return;
        }
        String adUnitId = adUnits.rewardedAdUnitId;
        if (TextUtils.isEmpty(adUnitId)) {
            LOGGER.info("RewardedAdUnitId is empty, do not load");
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

        if (HeldActivityHolder.getInstance().activity == null) {
            LOGGER.info("HeldActivity is empty, do not load");
            return;
        }

        // Marked before the asynchronous request so repeated calls during it are skipped.
        loadingStartTime = SystemClock.elapsedRealtime();
        AdsLifecycle.notifyLoadStarted();
        // The load callback receives the result of the ad request
        RewardedAd.load(appContext, adUnitId, AdmobRequests.createAdRequest(), new RewardedLoadCallback(this));
    }
}
