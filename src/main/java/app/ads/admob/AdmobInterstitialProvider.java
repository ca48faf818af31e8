/*
 * Loads and shows one AdMob interstitial at a time, keeping the loaded ad in interstitialAd until
 * it is shown, fails to show or is judged expired. Every load goes through doLoadAd, which passes
 * a chain of guards and then hands the request to InterstitialLoadCallback. loadAd resets the
 * retry state first, and resumeLoad loads only when nothing is ready or recently started. showAd
 * checks the show policy and readiness, attaches a paid-event forwarder and full-screen callbacks,
 * then presents the ad. A close or a failed show clears the held ad and calls doLoadAd, so the
 * next ad is prepared after each use.
 */
package app.ads.admob;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.AdConfig;
import adcommon.HeldActivityHolder;
import adcommon.RetryScheduler;
import adcommon.TestDeviceProvider;
import ads.AdType;
import app.analytics.Logger2;
import com.velvotra.core.AdEventBroadcaster;
import com.velvotra.core.AdsAppStateController;
import com.velvotra.core.AdsManager;
import com.velvotra.core.AdsManager.AdsLifecycle;
import com.velvotra.core.AdsManager.AdEventListener;
import com.velvotra.core.AdsManager.InterstitialAdShowCallback;
import com.velvotra.core.AdsManager.InterstitialAdPresenter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;
import java.util.UUID;

public final class AdmobInterstitialProvider implements InterstitialAdPresenter {
    public static final Logger2 LOGGER = new Logger2("AdmobInterstitialAdProvider");
    public final Context appContext;
    public final AdEventBroadcaster adsEventHub;
    public final AdsManager adsManager;
    @Nullable
    public InterstitialAd interstitialAd;
    /**
     * Counts retries of failed loads; pauseLoad and loadAd reset it, and doLoadAd logs its
     * retriedTimes.
     */
    public final RetryScheduler retryState;
    /**
     * Passed to TestDeviceProvider.isNotExpired by isReady; nothing in this class assigns it.
     */
    public long loadedTime;
    /**
     * elapsedRealtime when the last request was sent; a positive value less than 60000 ms old
     * counts as loading, and once it is older a new load may start even without a result.
     */
    public long loadingStartTime;

    public AdmobInterstitialProvider(@NonNull Context context, @NonNull AdEventBroadcaster adsEventHub) {
        this.appContext = context.getApplicationContext();
        this.adsEventHub = adsEventHub;
        this.adsManager = AdsManager.getInstance();
        this.retryState = new RetryScheduler();
    }

    @Override
    public void showAd(@NonNull Activity activity, @NonNull String placement, final InterstitialAdShowCallback callback) {
        // The show policy is checked before readiness; either refusal reports onAdFailedToShow
        // with null details and leaves the held ad as it is.
        if (!adsManager.adShowChecker.canShowAd(AdType.Interstitial, placement)) {
            LOGGER.info("Skip showAd, should not show");
            callback.onAdFailedToShow(null);
            return;
        }
        if (!isReady()) {
            LOGGER.error("Interstitial Ad is not ready, fail to to show", null);
            callback.onAdFailedToShow(null);
            return;
        }
        // A fresh id per show ties this presentation's paid, shown, closed and clicked events
        // together for listeners.
        final String requestId = UUID.randomUUID().toString();
        // Attached to the ad so that its paid events are forwarded
        interstitialAd.setOnPaidEventListener(new AdPaidEventForwarder(this, interstitialAd, placement, requestId, 0));
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                LOGGER.info("==> onAdShowedFullScreenContent");
                if (callback != null) {
                    callback.onAdShowed();
                }
                ArrayList listeners = adsEventHub.listeners;
                if (!listeners.isEmpty()) {
                    for (AdEventListener listener : (ArrayList<AdEventListener>) listeners) {
                        listener.onAdShowed(AdType.Interstitial, placement, requestId);
                    }
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                LOGGER.info("==> onAdDismissedFullScreenContent");
                if (callback != null) {
                    callback.onAdClosed();
                }
                // The ad is dropped before doLoadAd runs; if it stayed set and unexpired, isReady
                // would be true and the reload would be skipped.
                interstitialAd = null;
                ArrayList listeners = adsEventHub.listeners;
                if (!listeners.isEmpty()) {
                    for (AdEventListener listener : (ArrayList<AdEventListener>) listeners) {
                        listener.onAdClosed(AdType.Interstitial, placement, requestId);
                    }
                }
                doLoadAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                LOGGER.info("==> onAdFailedToShowFullScreenContent, errorCode: " + adError.getCode() + ", msg: " + adError.getMessage());
                if (callback != null) {
                    // The response info is read while interstitialAd is still set, so the caller
                    // gets the failed ad's details; a null ad gives null info.
                    callback.onAdFailedToShow(AdmobRevenueReporter.getResponseDetails(interstitialAd == null ? null : interstitialAd.getResponseInfo()));
                }
                interstitialAd = null;
                doLoadAd();
            }

            @Override
            public void onAdClicked() {
                LOGGER.info("==> onAdClicked");
                ArrayList listeners = adsEventHub.listeners;
                if (!listeners.isEmpty()) {
                    for (AdEventListener listener : (ArrayList<AdEventListener>) listeners) {
                        listener.onAdClicked(AdType.Interstitial, placement, requestId);
                    }
                }
            }
        });
        interstitialAd.show(activity);
    }

    @Override
    public boolean isReady() {
        // An expired ad stays in the field but counts as not ready, which lets doLoadAd load a
        // replacement over it.
        return interstitialAd != null && TestDeviceProvider.isNotExpired(loadedTime);
    }

    @Override
    public void pauseLoad() {
        LOGGER.info("==> pauseLoadAd");
        // Only the retry state is reset; nothing here cancels a request already sent, whose
        // callback can still arrive.
        retryState.reset();
    }

    @Override
    public void resumeLoad() {
        LOGGER.info("==> resumeLoadAd");
        // Example: a load started 30000 ms ago is left alone, while one started 70000 ms ago with
        // no result counts as stalled and loadAd starts over.
        if (isReady() || (loadingStartTime > 0 && SystemClock.elapsedRealtime() - loadingStartTime < 60000L)) {
            LOGGER.info("Is ready or loading, no need to load ad");
        } else {
            loadAd();
        }
    }

    @Override
    public void loadAd() {
        // Resetting first makes an explicit load begin a new retry sequence, unlike the doLoadAd
        // calls after a close or failed show.
        retryState.reset();
        doLoadAd();
    }

    /**
     * Guards run in this order: config present, interstitial unit id non-empty, not ready, not
     * loading for under 60000 ms, in foreground unless loadInBackground is set, ads enabled, and a
     * held activity present; the first that fails returns without a request.
     */
    public void doLoadAd() {
        LOGGER.info("==> doLoadAd, retriedTimes: " + retryState.retriedTimes);
        AdConfig adUnits = adsManager.adConfig;
        if (adUnits == null) {
            return;
        }
        String adUnitId = adUnits.interstitialAdUnitId;
        if (TextUtils.isEmpty(adUnitId)) {
            LOGGER.info("InterstitialAdUnitId is empty, do not load");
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

        // The start time is set before the asynchronous request, so any call made while it is
        // pending is skipped by the loading check above.
        loadingStartTime = SystemClock.elapsedRealtime();
        AdsLifecycle.notifyLoadStarted();
        // The load callback receives the result of the ad request
        InterstitialAd.load(appContext, adUnitId, AdmobRequests.createAdRequest(), new InterstitialLoadCallback(this));
    }
}
