/*
 * Implements AdProvider for AdMob. It builds one provider per ad format around a shared
 * AdEventBroadcaster and exposes them through the presenter getters. It also runs SDK setup:
 * setAdUnitId starts a background task and a ConsentHolder timeout, and AdmobInitListener marks
 * initialized when the SDK reports completion. Mute, test-device and inspector settings go
 * straight to MobileAds.
 */
package app.ads.admob;

import android.content.Context;

import com.velvotra.core.AdEventBroadcaster;
import com.velvotra.core.AdProvider;
import com.velvotra.core.AdsManager;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Collections;
import java.util.List;

import adcommon.TestDeviceProvider;
import app.analytics.Logger2;
import ora.lib.ads.AdsDebugActivity;
import init.AdsInitCallback;
import ui.insets.AdInspectorCloseListener;

public final class ConsentState implements AdProvider {
    public static final Logger2 LOG = Logger2.logLevel(ConsentState.class);
    public final Context context;
    public final AdEventBroadcaster config;
    /**
     * volatile because AdmobInitListener writes it from an SDK callback while ConsentHolder ticks
     * and setDebugEnabled read it.
     */
    public volatile boolean initialized;
    /**
     * Applied to MobileAds only when setDebugEnabled runs after initialization. A value set
     * earlier is only stored in this code.
     */
    public boolean muted = false;
    public final AdmobBannerProvider bannerProvider;
    public final AdmobRewardedInterstitialProvider rewardedProvider;
    /**
     * Holds the AdmobRewardedAdProvider, which getRewardedAdPresenter returns.
     */
    public final AdmobRewardedAdProvider nativeProvider;
    public final AdmobInterstitialProvider interstitialProvider;
    public final AdmobAppOpenProvider appOpenProvider;
    /**
     * Holds the AdmobNativeAdProvider, which getNativeAdController returns. Unlike the others, it
     * is built from the broadcaster alone.
     */
    public final AdmobNativeAdProvider rewardedInterstitialProvider;

    public ConsentState(Context context, AdEventBroadcaster adEventBroadcaster) {
        super();
        this.context = context.getApplicationContext();
        this.config = adEventBroadcaster;
        interstitialProvider = new AdmobInterstitialProvider(context, adEventBroadcaster);
        nativeProvider = new AdmobRewardedAdProvider(context, adEventBroadcaster);
        rewardedProvider = new AdmobRewardedInterstitialProvider(context, adEventBroadcaster);
        rewardedInterstitialProvider = new AdmobNativeAdProvider(adEventBroadcaster);
        bannerProvider = new AdmobBannerProvider(context, adEventBroadcaster);
        appOpenProvider = new AdmobAppOpenProvider(context, adEventBroadcaster);
    }

    @Override
    public AdsManager.AppOpenAdPresenter getAppOpenAdPresenter() {
        return this.appOpenProvider;
    }

    @Override
    public AdsManager.BannerAdFactory getBannerAdFactory() {
        return this.bannerProvider;
    }

    @Override
    public AdsManager.InterstitialAdPresenter getInterstitialAdPresenter() {
        return this.interstitialProvider;
    }

    @Override
    public String getName() {
        return "admob";
    }

    @Override
    public AdsManager.RewardedAdPresenter getRewardedAdPresenter() {
        return this.nativeProvider;
    }

    @Override
    public AdsManager.NativeAdPresenterBase<?, ?, ?> createNativeAdPresenter() {
        // Returns a new presenter on every call, whereas the other getters return the shared
        // instances built in the constructor.
        return new AdmobNativeAdPresenter(this.config);
    }

    @Override
    public AdsManager.RewardedInterstitialAdPresenter getRewardedInterstitialAdPresenter() {
        return this.rewardedProvider;
    }

    @Override
    public AdsManager.NativeAdController getNativeAdController() {
        return this.rewardedInterstitialProvider;
    }

    @Override
    public void openDebugActivity(AdsDebugActivity adsDebugActivity) {
        MobileAds.openAdInspector(adsDebugActivity, new AdInspectorCloseListener(10));
    }

    @Override
    public void preload() {
    }

    @Override
    public void setAdUnitId(String limitAdTracking, AdsInitCallback callback) {
        Logger2 logger = LOG;
        logger.info("==> initialize");
        // The guard only covers finished initialization. A call made while setup is still running
        // passes it and starts another thread and timer.
        if (this.initialized) {
            return;
        }
        // Runs the androidx.activity.v_2 task with this provider on a new thread. It then starts
        // the 5 s ConsentHolder, which reports to callback either when initialized is seen or at
        // timeout.
        new Thread(new androidx.activity.v_2(this, 7)).start();
        new ConsentHolder(this, callback).start();
    }

    @Override
    public void setAdsEnabled(boolean adsEnabled) {
    }

    @Override
    public void setDebugEnabled(boolean z) {
        this.muted = z;
        // Before initialization, muting is only recorded.
        if (this.initialized) {
            MobileAds.setAppMuted(this.muted);
        }
    }

    @Override
    public void setLogEnabled(boolean debug) {
        // When the flag is true, this device's test id is registered. When false, an empty
        // RequestConfiguration replaces the previous one and drops any test ids set earlier.
        if (debug) {
            List list = Collections.singletonList(TestDeviceProvider.getTestDeviceId(this.context));
            RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTestDeviceIds(list).build();
            MobileAds.setRequestConfiguration(requestConfiguration);
        } else {
            RequestConfiguration requestConfiguration2 = new RequestConfiguration.Builder().build();
            MobileAds.setRequestConfiguration(requestConfiguration2);
        }
    }

    @Override
    public void setTestMode(boolean debug) {
        // Only logs a warning and changes no setting.
        LOG.warn("Admob does not support enable log programmatically", null);
    }
}
