/*
 * Loads, caches and shows one AdMob app-open ad at a time for AdsManager. doLoadAd runs through
 * config, readiness, in-flight, foreground and enabled checks, then requests the first configured
 * ad unit. A successful load stores the ad and its load time. A failed load schedules a retry
 * through RetryScheduler. showAd checks permission and readiness, then wires an
 * AdmobAppOpenCallback and a PaidEventListener that share a fresh show id. Those callbacks clear
 * appOpenAd and call doLoadAd again, which closes the cycle.
 */
package app.ads.admob;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import ads.AdType;
import ads.AdConfig;
import adcommon.RetryScheduler;
import adcommon.TestDeviceProvider;
import app.analytics.Logger2;
import base.activity.BaseFinishActivity;
import com.velvotra.core.AdEventBroadcaster;
import com.velvotra.core.AdsAppStateController;
import com.velvotra.core.AdsManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

public final class AdmobAppOpenProvider implements AdsManager.AppOpenAdPresenter {
    public static final Logger2 LOG = new Logger2("AdmobAppOpenAdProvider");
    /**
     * Set only by onAdLoaded. It is cleared by AdmobAppOpenCallback on show, dismissal or show
     * failure.
     */
    public AppOpenAd appOpenAd;
    public final AdsManager adsCore;
    public final Context context;
    public final AdEventBroadcaster config;
    /**
     * Drives the back-off of failed loads. loadAd and onAdLoaded reset it, and pauseLoad resets it
     * as well.
     */
    public final RetryScheduler retryCounter;
    /**
     * Holds the elapsedRealtime of the request in flight, or 0 when none is in flight. It works as
     * a loading flag with a 60 s timeout.
     */
    public long loadStartTime;
    /**
     * Records when the cached ad arrived. isReady passes it to TestDeviceProvider.isNotExpired.
     */
    public long loadedTime = 0;

    public AdmobAppOpenProvider(Context context, AdEventBroadcaster adEventBroadcaster) {
        this.context = context.getApplicationContext();
        this.config = adEventBroadcaster;
        this.adsCore = AdsManager.getInstance();
        this.retryCounter = new RetryScheduler();
    }

    public final void doLoadAd() {
        LOG.debug("==> doLoadAd, retriedTimes: " + this.retryCounter.retriedTimes);
        // Without an AdConfig from AdsManager nothing is loaded, and no message is logged.
        AdConfig config = this.adsCore.adConfig;
        if (config == null) {
            return;
        }
        String appOpenAdUnitId = config.appOpenAdUnitId;
        if (TextUtils.isEmpty(appOpenAdUnitId)) {
            LOG.debug("AppOpenAdUnitId is empty, do not load");
            return;
        }
        if (this.isReady()) {
            LOG.debug("Skip loading, already loaded");
            return;
        }
        // Treats a request as still loading for 60 s after it started. For example, with
        // loadStartTime at 100000 ms, a call at 130000 ms is skipped, while a call at 170000 ms
        // starts a new load even if the old one never reported back.
        if (this.loadStartTime > 0 && SystemClock.elapsedRealtime() - this.loadStartTime < 60000L) {
            LOG.debug("Skip loading, already loading");
            return;
        }
        // The foreground check is bypassed only when loadInBackground is set in the config.
        if (!config.loadInBackground && !AdsAppStateController.isAppInForeground()) {
            LOG.debug("Skip loading, not foreground");
            return;
        }
        boolean z = this.adsCore.adShowChecker.isAdsEnabled();
        if (!z) {
            LOG.debug("Skip loading, should not load");
            return;
        }
        String[] appOpenAdUnitIdArray = null;
        // The unit id is either a single id or a JSON array string such as ["a","b"]. Invalid JSON
        // leaves the array null, and "[]" gives length 0. Both cases fall through to the format
        // message at the end.
        if (!appOpenAdUnitId.contains("[")) {
            appOpenAdUnitIdArray = new String[]{appOpenAdUnitId};
        } else {
            try {
                JSONArray jSONArray = new JSONArray(appOpenAdUnitId);
                int length = jSONArray.length();
                appOpenAdUnitIdArray = new String[length];
                for (int i = 0; i < length; ++i) {
                    appOpenAdUnitIdArray[i] = jSONArray.getString(i);
                }
            } catch (JSONException e) {
                LOG.error(null, e);
                appOpenAdUnitIdArray = null;
            }
        }
        if (appOpenAdUnitIdArray != null) {
            if (appOpenAdUnitIdArray.length != 0) {
                // Stamped before AppOpenAd.load so that concurrent calls hit the 60 s loading
                // check.
                this.loadStartTime = SystemClock.elapsedRealtime();
                AdRequest adRequest = AdmobRequests.createAdRequest();
                // Only the first entry is requested. Any further ids in the array are ignored
                // here.
                String firstAdUnitId = appOpenAdUnitIdArray[0];
                AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        int code = loadAdError.getCode();
                        String message = loadAdError.getMessage();
                        AdmobAppOpenProvider provider = AdmobAppOpenProvider.this;
                        LOG.error("==> onAdLoadFailed, errCode: " + code + ", msg: " + message + ", retried: "
                                + provider.retryCounter.retriedTimes, null);
                        // Clears the loading stamp before scheduling the retry. Otherwise the
                        // retried doLoadAd would be skipped as "already loading" for up to 60 s.
                        provider.loadStartTime = 0L;
                        provider.retryCounter.schedule(provider::doLoadAd);
                    }

                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        LOG.debug("==> onAdLoaded");
                        AdmobAppOpenProvider provider = AdmobAppOpenProvider.this;
                        provider.appOpenAd = ad;
                        // A success resets the retry count, so later failures start over from the
                        // first retry.
                        provider.retryCounter.reset();
                        provider.loadStartTime = 0L;
                        provider.loadedTime = SystemClock.elapsedRealtime();
                        for (AdsManager.AdEventListener listener : (ArrayList<AdsManager.AdEventListener>) provider.config.listeners) {
                            listener.getClass();
                        }
                    }
                };
                AppOpenAd.load(this.context, firstAdUnitId, adRequest, loadCallback);
                return;
            }
        }
        LOG.debug("Unexpected AppOpenAdUnitId format, do not load, appOpenAdUnitId: " + appOpenAdUnitId);
    }

    @Override
    public final boolean isReady() {
        // An ad counts as ready only if it is held and its loadedTime passes
        // TestDeviceProvider.isNotExpired. A held ad can therefore stop being ready without being
        // cleared.
        return this.appOpenAd != null && TestDeviceProvider.isNotExpired(this.loadedTime);
    }

    @Override
    public final void pauseLoad() {
        LOG.debug("==> pauseLoadAd");
        // Only the retry scheduler is reset. An AppOpenAd.load already in flight is not cancelled,
        // and loadStartTime is unchanged.
        this.retryCounter.reset();
    }

    @Override
    public final void resumeLoad() {
        LOG.debug("==> resumeLoadAd");
        // Uses the same ready and 60 s loading checks as doLoadAd. This keeps loadAd from
        // resetting the retry counter while an ad is already ready or loading.
        if (this.isReady() || this.loadStartTime > 0 && SystemClock.elapsedRealtime() - this.loadStartTime < 60000L) {
            LOG.debug("Is ready or loading, no need to load ad");
            return;
        }
        this.loadAd();
    }

    @Override
    public final void showAd(BaseFinishActivity baseFinishActivity, String scene, AdsManager.AppOpenAdShowCallback listener) {
        LOG.debug("==> showAd, activity: " + baseFinishActivity + ", scene: " + scene);
        AdType adType = AdType.AppOpen;
        if (!this.adsCore.adShowChecker.canShowAd(adType, scene)) {
            LOG.debug("Skip showAd, should not show");
            listener.onAdFailedToShow();
            return;
        }
        if (!this.isReady()) {
            LOG.error("AppOpen Ad is not ready, fail to show", null);
            listener.onAdFailedToShow();
            return;
        }
        // The field is read once into a local variable, so the callbacks below are attached to the
        // same instance that gets shown.
        AppOpenAd appOpenAd = this.appOpenAd;
        if (appOpenAd == null) {
            LOG.error("mAppOpenAd is null, should not be here", null);
            listener.onAdFailedToShow();
            return;
        }
        // A new UUID per show ties this show's lifecycle callback to its paid event. It is passed
        // as the callback's adId and as the paid listener's view argument, next to the scene.
        String showId = UUID.randomUUID().toString();
        appOpenAd.setFullScreenContentCallback(new AdmobAppOpenCallback(this, listener, scene, showId, appOpenAd));
        // Kind 0 makes PaidEventListener report revenue for this app-open ad through
        // AdmobRevenueReporter.
        appOpenAd.setOnPaidEventListener(new PaidEventListener(this, appOpenAd, scene, showId, 0));
        appOpenAd.show(baseFinishActivity);
    }

    @Override
    public final void loadAd() {
        // Starts a fresh load cycle by zeroing retries first. doLoadAd alone, as used for retries,
        // keeps the count.
        this.retryCounter.reset();
        this.doLoadAd();
    }
}
