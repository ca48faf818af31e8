/*
 * Shows an interstitial ad for a named scene after a series of gates, and reports each outcome
 * through an InterstitialCallback. showInterstitialIfReady checks, in order, SDK initialization,
 * whether the scene may show an ad, and whether a loaded presenter exists. The first and third
 * failures also send a "th_ad_no_impression" event carrying a reason. When remote config allows it
 * (true by default), a non-cancellable loading dialog with a 3000 ms countdown comes first and the
 * show is handed to a fragment result listener. Otherwise showInterstitialAd runs at once.
 */
package app.utils;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.velvotra.core.AdProvider;
import com.velvotra.core.AdsManager;

import java.util.HashMap;

import ads.AdType;
import app.analytics.Logger2;
import app.callback2.LazyCallbackHolder;
import app.interstitial.InterstitialLoadingDialog;
import app.remoteconfig.RemoteConfig;
import analytics.AnalyticsTracker;

public final class InterstitialUtil {

    public static final Logger2 logger = new Logger2("InterstitialUtil");

    /**
     * Alias of showInterstitialIfReady, as is showInterstitial below.
     */
    public static void showBySceneName(FragmentActivity activity, String scene, InterstitialCallback cb) {
        showInterstitialIfReady(activity, scene, cb);
    }

    public static void showInterstitial(FragmentActivity activity, String scene, InterstitialCallback cb) {
        showInterstitialIfReady(activity, scene, cb);
    }

    public static void showInterstitialIfReady(FragmentActivity activity, String scene, InterstitialCallback cb) {
        boolean initialized = AdsManager.getInstance().initialized;
        AdType adType = AdType.Interstitial;
        String nullName = "null";
        if (!initialized) {
            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            HashMap map = new HashMap<>();
            map.put("scene", scene);
            AdProvider mediation = AdsManager.getInstance().adProvider;
            map.put("mediation", mediation != null ? mediation.getName() : nullName);
            map.put("adunit_format", adType.getFormatName());
            map.put("reason", "not_init");
            tracker.sendEvent("th_ad_no_impression", map);

            if (cb != null) {
                cb.onFailed(activity);
            }
            return;
        }

        // A scene refused by the ads manager fails through the callback without sending an
        // analytics event.
        if (!AdsManager.getInstance().canShowAd(adType, scene)) {
            if (cb != null) {
                cb.onFailed(activity);
            }
            return;
        }

        AdsManager.InterstitialAdPresenter adLoader = AdsManager.getInstance().interstitialAdPresenter;
        if (adLoader == null || !adLoader.isReady()) {
            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            HashMap map = new HashMap<>();
            map.put("scene", scene);
            AdProvider mediation = AdsManager.getInstance().adProvider;
            map.put("mediation", mediation != null ? mediation.getName() : nullName);
            map.put("adunit_format", adType.getFormatName());
            map.put("reason", "not_ready");
            tracker.sendEvent("th_ad_no_impression", map);

            if (cb != null) {
                cb.onFailed(activity);
            }
            return;
        }

        if (RemoteConfig.getInstance().getBoolean("app", "ShowLoadingDialogForInterstitial", true)) {
            InterstitialLoadingDialog interstitialLoadingDialog = new InterstitialLoadingDialog();
            Bundle arguments = new Bundle();
            arguments.putLong("countdown_millis", 3000L);
            interstitialLoadingDialog.setArguments(arguments);
            interstitialLoadingDialog.setCancelable(false);
            interstitialLoadingDialog.showSafely(activity, "InterstitialAdDialogFragment");
            // The listener is tied to the activity's lifecycle. A result posted under
            // "req_interstitial_loading" reaches a LazyCallbackHolder built from the same
            // activity, scene and callback.
            activity.getSupportFragmentManager().setFragmentResultListener("req_interstitial_loading", activity, new LazyCallbackHolder(activity, scene, cb));
        } else {
            showInterstitialAd(activity, scene, cb);
        }
    }

    /**
     * Calls onRequested before anything else. A missing ad config or presenter is routed through
     * onAdFailedToShow(null), so it reports "failed_to_show" and calls onFailed just like a
     * failure from the ad SDK. An exception thrown here is only logged and no further callback
     * fires.
     */
    public static void showInterstitialAd(Activity activity, String scene, InterstitialCallback cb) {
        logger.debug("==> doShowInterstitialAd");
        if (cb != null) {
            cb.onRequested();
        }

        try {
            AdsManager adsManager = AdsManager.getInstance();
            AdsManager.InterstitialAdShowCallback showCallback = new AdsManager.InterstitialAdShowCallback() {
                @Override
                public final void onAdClosed() {
                    if (cb != null) {
                        cb.onClosed();
                    }
                }

                @Override
                public final void onAdFailedToShow(String networkName) {
                    AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                    HashMap map = new HashMap<>();
                    map.put("scene", scene);
                    AdProvider mediation = AdsManager.getInstance().adProvider;
                    map.put("mediation", mediation == null ? "null" : mediation.getName());
                    map.put("adunit_format", AdType.Interstitial.getFormatName());
                    // A null network name is recorded as the string "null" so the event map never
                    // holds null values.
                    map.put("network_name", networkName == null ? "null" : networkName);
                    map.put("reason", "failed_to_show");
                    tracker.sendEvent("th_ad_no_impression", map);

                    if (cb != null) {
                        cb.onFailed(activity);
                    }
                }

                @Override
                public final void onAdShowed() {
                    if (cb != null) {
                        cb.onShown();
                    }
                }
            };
            if (adsManager.adConfig != null) {
                AdsManager.InterstitialAdPresenter interstitialAd = adsManager.interstitialAdPresenter;
                if (interstitialAd != null) {
                    interstitialAd.showAd(activity, scene, showCallback);
                    return;
                }
            }
            showCallback.onAdFailedToShow(null);
        } catch (Exception ex) {
            logger.error("Fail to show interstitial: " + ex, null);
        }
    }

    /**
     * Only onShown must be implemented; the other three hooks default to doing nothing.
     */
    public interface InterstitialCallback {
        default void onRequested() {
        }

        void onShown();

        default void onFailed(Activity activity) {
        }

        default void onClosed() {
        }
    }
}
