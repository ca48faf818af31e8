/*
 * Implements the AdProvider contract on AppLovin MAX, owning one provider per ad format
 * (interstitial, native, rewarded interstitial, rewarded, banner, app open), most of which share
 * one AdEventBroadcaster. setAdUnitId starts SDK initialization and a MaxInitPoller. Until
 * onSdkInitialized sets isInitialized, setDebugEnabled and setAdsEnabled only record their flags,
 * and onSdkInitialized applies them afterwards. The getters hand out the stored format providers,
 * while createNativeAdPresenter builds a new presenter on every call.
 */
package ads.mediation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.velvotra.core.AdEventBroadcaster;
import com.velvotra.core.AdProvider;
import com.velvotra.core.AdsManager;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.firebase.perf.metrics.Trace;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import textutil.TextConcat;
import init.AdsInitCallback;
import app.analytics.Logger2;
import perf.PerformanceTracer;
import app.async.dispatch.TraceTask;
import ads.AdConfig;
import adcommon.TestDeviceProvider;

import ora.lib.ads.AdsDebugActivity;

public final class MaxAdProvider implements AdProvider {
    public static final Logger2 LOG = Logger2.forClass(MaxAdProvider.class);
    /**
     * Field names do not match their types: adsController holds the native provider,
     * admobAppOpenLoader the rewarded-interstitial one, admobLoadCallback the app open one, config
     * the rewarded one and pool the banner one.
     */
    public final MaxInterstitialAdProvider interstitialLoader;
    public final MaxNativeAdProvider adsController;
    public final MaxRewardedInterstitialAdProvider admobAppOpenLoader;
    public final MaxAppOpenAdProvider admobLoadCallback;
    public final MaxRewardedAdProvider config;
    public final Context context;
    public final AdEventBroadcaster adEventBroadcaster;
    /**
     * Set by setAdsEnabled; when it is true, applyBackupAdUnits sends the interstitial and
     * rewarded unit ids to AppLovin, and when it is false it removes them.
     */
    public boolean disableBackupAds = false;
    /**
     * Holds the elapsedRealtime at the start of initialization, which onSdkInitialized uses to
     * compute latency.
     */
    public long initStartTime = 0;
    public boolean isDebugEnabled = false;
    public boolean isInitialized = false;
    /**
     * MaxInitPoller posts its result through this main-looper handler, so initialization
     * completion is reported on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final MaxBannerAdProvider pool;

    public MaxAdProvider(Context context2, AdEventBroadcaster adEventBroadcaster) {
        this.context = context2.getApplicationContext();
        this.adEventBroadcaster = adEventBroadcaster;
        this.interstitialLoader = new MaxInterstitialAdProvider(this.adEventBroadcaster);
        this.adsController = new MaxNativeAdProvider(this.adEventBroadcaster);
        this.admobAppOpenLoader = new MaxRewardedInterstitialAdProvider(this.context);
        this.config = new MaxRewardedAdProvider(this.adEventBroadcaster);
        this.pool = new MaxBannerAdProvider(context2, this.adEventBroadcaster);
        this.admobLoadCallback = new MaxAppOpenAdProvider(context2, this.adEventBroadcaster);
    }

    @Override
    public final void setTestMode(boolean z) {
        AppLovinSdk.getInstance(this.context).getSettings();
    }

    @Override
    public final void setLogEnabled(boolean z) {
        if (z) {
            // With logging on, this device's test id is registered with Google Mobile Ads; turning
            // it off installs an empty configuration, which drops any test device ids set earlier.
            List asList = Collections.singletonList(TestDeviceProvider.getTestDeviceId(this.context));
            MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(asList).build());
            return;
        }
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().build());
    }

    @Override
    public final void preload() {
        AppLovinPrivacySettings.setHasUserConsent(true, this.context);
        AppLovinPrivacySettings.setDoNotSell(false, this.context);
    }

    @Override
    public final void setDebugEnabled(boolean z) {
        this.isDebugEnabled = z;
        if (this.isInitialized) {
            // Before initialization the flag is only stored and onSdkInitialized applies it, so
            // the order of this call and initialization does not matter.
            AppLovinSdk.getInstance(this.context).getSettings().setMuted(this.isDebugEnabled);
        }
    }

    @Override
    public final void setAdUnitId(String str, AdsInitCallback initCallback) {
        // The string argument goes to the AppLovin initialization builder as its key, with "max"
        // as the mediation provider.
        AppLovinSdkInitializationConfiguration build = AppLovinSdkInitializationConfiguration.builder(str, this.context).setMediationProvider("max").build();
        LOG.i("Max do initialize");
        PerformanceTracer.getInstance();
        Trace trace = Trace.create("MaxMediationInit");
        trace.start();
        this.initStartTime = SystemClock.elapsedRealtime();
        AppLovinSdk.getInstance(this.context).initializeSdk(build, new TraceTask(trace, 7));
        // The poller is started after the SDK call and reports through initCallback when it sees
        // the SDK initialized or when its time runs out.
        MaxInitPoller maxInitPoller = new MaxInitPoller(this, initCallback);
        maxInitPoller.start();
    }

    @Override
    public final void setAdsEnabled(boolean z) {
        this.disableBackupAds = z;
        if (this.isInitialized) {
            applyBackupAdUnits();
        }
    }

    @Override
    public final String getName() {
        return "max";
    }

    @Override
    public final AdsManager.BannerAdFactory getBannerAdFactory() {
        return this.pool;
    }

    @Override
    public final AdsManager.RewardedAdPresenter getRewardedAdPresenter() {
        return this.config;
    }

    @Override
    public final AdsManager.NativeAdController getNativeAdController() {
        return this.adsController;
    }

    @Override
    public final AdsManager.RewardedInterstitialAdPresenter getRewardedInterstitialAdPresenter() {
        return this.admobAppOpenLoader;
    }

    @Override
    public final AdsManager.AppOpenAdPresenter getAppOpenAdPresenter() {
        return this.admobLoadCallback;
    }

    @Override
    public final AdsManager.NativeAdPresenterBase<?, ?, ?> createNativeAdPresenter() {
        return new MaxNativeAdPresenter(this.adEventBroadcaster);
    }

    @Override
    public final AdsManager.InterstitialAdPresenter getInterstitialAdPresenter() {
        return this.interstitialLoader;
    }

    @Override
    public final void openDebugActivity(AdsDebugActivity adsDebugActivity) {
        AppLovinSdk.getInstance(adsDebugActivity);
    }

    public static void onSdkInitialized(MaxAdProvider adProvider, AdsInitCallback initListener) {
        // For example, an initStartTime of 10,000 with a current time of 10,850 gives a logged
        // latency of 850 ms.
        long elapsedRealtime = SystemClock.elapsedRealtime() - adProvider.initStartTime;
        Logger2 logger = LOG;
        StringBuilder sb = new StringBuilder("==> onSdkInitialized, latency: ");
        sb.append(elapsedRealtime);
        sb.append("ms, AppLovinSdk.initialized: ");
        sb.append(AppLovinSdk.getInstance(adProvider.context).isInitialized());
        logger.i(sb.toString());
        // isInitialized is set before the pending flags are applied, so later setter calls take
        // effect at once instead of only being stored.
        adProvider.isInitialized = true;
        if (adProvider.isDebugEnabled) {
            AppLovinSdk.getInstance(adProvider.context).getSettings().setMuted(adProvider.isDebugEnabled);
        }
        // Only a true backup flag needs applying here; a false one would only clear a parameter
        // that this provider has not set before initialization.
        if (adProvider.disableBackupAds) {
            adProvider.applyBackupAdUnits();
        }
        // The init callback runs last, after all stored settings have reached the SDK.
        initListener.onInitComplete();
    }

    // Passes the configured backup ad unit ids to AppLovin so they are skipped, or clears that setting.
    public void applyBackupAdUnits() {
        String str = "disable_b2b_ad_unit_ids";
        if (!this.disableBackupAds) {
            AppLovinSdkSettings settings = AppLovinSdk.getInstance(this.context).getSettings();
            // The parameter is reset to null only when it is present, so a key that was never set
            // is left untouched.
            if (settings.getExtraParameters().containsKey(str)) {
                settings.setExtraParameter(str, null);
            }
            return;
        }
        // With no AdConfig, or with both unit ids empty, nothing is written and any earlier value
        // stays in place.
        AdConfig adConfig = AdsManager.getInstance().adConfig;
        if (adConfig != null) {
            ArrayList arrayList = new ArrayList();
            String str2 = adConfig.interstitialAdUnitId;
            if (!TextUtils.isEmpty(str2)) {
                arrayList.add(str2);
            }
            String str3 = adConfig.rewardedAdUnitId;
            if (!TextUtils.isEmpty(str3)) {
                arrayList.add(str3);
            }
            if (!arrayList.isEmpty()) {
                // Ids are comma-joined with no trailing comma: an interstitial "a" and a rewarded
                // "b" give "a,b", and a single id is sent as it is.
                StringBuilder sb = new StringBuilder();
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    sb.append((String) it.next());
                    if (it.hasNext()) {
                        sb.append(",");
                    }
                }
                String sb2 = sb.toString();
                LOG.i(TextConcat.concat("Disable backup ads loading, unitStr: ", sb2));
                AppLovinSdk.getInstance(this.context).getSettings().setExtraParameter(str, sb2);
            }
        }
    }
}
