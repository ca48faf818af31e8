/*
 * Connects the app's ad layer to remote config and decides, for each request, whether an ad may be
 * shown. On the first config load it configures the shared core ads manager singleton once. That
 * setup sets the new-install and test-log flags, registers three event listeners (this class's,
 * the impression tracker's and the segment manager's), loads the stored interstitial stats into
 * the segment manager, builds an AdConfig from unit ids and retry settings, overlays the active
 * eCPM segment, and picks a mediation provider. Refreshes and segment changes rebuild the config
 * the same way and push it into the core manager. The show checker reads preferences, remote
 * config limits, and timestamps that the event listener records when ads are shown and closed.
 */
package ads;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.widget.Toast;

import app.support.InstallTimeStore;
import app.support.LicenseChecker;

import ads.AdConfigs;
import callbacks.ConfigStateCallbacks;

import app.ads.AdConfigLoader;

import admob.AdmobAdProvider;

import adsapi.AdProvider;


import analytics.AnalyticsTracker;

import com.velvotra.core.AdsAppStateController;
import com.velvotra.core.BackToFrontAppOpenAdController;
import com.velvotra.core.AdsManager.AdEventListener;

import app.analytics.CrashReporter;
import app.analytics.Logger2;
import app.analytics.PreferenceStore;

import app.utils.AppUtils;

import impression.ImpressionCounter;
import impression.ImpressionTracker;

import mediation.DefaultAdProvider;

import app.remoteconfig.ConfigKey;
import app.remoteconfig.ConfigObject;
import app.remoteconfig.RemoteConfig;

import segment.AdSegment;
import segment.AdSegmentManager;
import segment.EcpmSegmentConfig;

import app.foreground.SystemUtils;


import tracker.AnalyticsSink;
import tracker.IlrdEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;

import ora.lib.main.ui.activity.BackToFrontLandingActivity;

/**
 * onAgreedPrivacy reads the core manager's adProvider and the segment manager's context without
 * null checks, so it expects onAppCreate to have completed its setup first.
 */
public final class AdsManager implements app.ads2.RemoteConfigListener {

    public static final Logger2 log = Logger2.forClass(AdsManager.class);

    /**
     * The application context rather than the caller's context, so this long-lived object holds no
     * activity; every preference read and toast below goes through it.
     */
    public final Context appContext;
    /**
     * Bound to the main looper; onAdPaid uses it to post the revenue debug callback to the main
     * thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Filled from the "AppOpenAdBlacklist" remote key on every config load, and only ever added
     * to, so entries from earlier fetches stay after a refresh drops them.
     */
    public final HashSet<String> appOpenBlacklist = new HashSet<>();
    public final HashSet<String> appOpenWhitelist = new HashSet<>();
    /**
     * Unlike the two app-open lists, this set is cleared and refilled on each load, so a scene
     * removed from config becomes showable again; canShowAd checks it by exact string match.
     */
    public final HashSet<String> disabledScenes = new HashSet<>();

    /**
     * Only the application context is kept; all other state is built in onAppCreate.
     */
    public AdsManager(Context context) {
        appContext = context.getApplicationContext();
    }

    /** Called when remote config is ready. */
    @Override
    public final void onAppCreate(Application application) {
        // The log tag says remote config is ready, which is when the listener interface invokes
        // this method.
        log.info("==> onRemoteConfigReady");

        // The whole one-time setup is skipped once the core manager reports itself initialized;
        // the app-open lists and disabled scenes further down still reload on every call.
        if (!com.velvotra.core.AdsManager.getInstance().initialized) {
            AdConfigLoader.UnitIdConfig unitIdConfig = AdConfigLoader.loadUnitIds();
            AdConfigLoader.RetryConfig retryConfig = AdConfigLoader.loadRetryConfig();

            // New install
            com.velvotra.core.AdsManager installAdsManager = com.velvotra.core.AdsManager.getInstance();
            // The chained assignment stores the flag on the core manager and in a local. If a
            // provider already exists it is told directly; on a first run the provider is still
            // null and picks up the flag from the manager instead.
            boolean isNewInstall = installAdsManager.newInstall = InstallTimeStore.isNewInstall(application);
            com.velvotra.core.AdProvider installMediation = installAdsManager.adProvider;
            if (installMediation != null) {
                installMediation.setNewInstall(isNewInstall);
            }

            // Test ads
            com.velvotra.core.AdsManager testAdsManager = com.velvotra.core.AdsManager.getInstance();
            // Test-ad logging defaults to dev mode, and the "is_test_ads_enabled" preference
            // overrides it when the preference file is available.
            boolean testAdsEnabled = AppUtils.isDevMode();
            SharedPreferences sharedPreferences = application.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
            if (sharedPreferences != null) {
                testAdsEnabled = sharedPreferences.getBoolean("is_test_ads_enabled", testAdsEnabled);
            }
            testAdsManager.logEnabled = testAdsEnabled;
            com.velvotra.core.AdProvider testMediation = testAdsManager.adProvider;
            if (testMediation != null) {
                testMediation.setLogEnabled(testAdsEnabled);
            }

            // Event listener
            ArrayList<AdEventListener> eventListeners = com.velvotra.core.AdsManager.getInstance().adEventBroadcaster.listeners;
            // The contains check stops the same listener from being added twice if this block runs
            // again, which would double every impression count.
            if (!eventListeners.contains(adEventListener)) {
                eventListeners.add(adEventListener);
            }

            // Impression tracker
            if (ImpressionTracker.instance == null) {
                // The second null check inside the lock makes two threads that both passed the
                // outer check create only one tracker.
                synchronized (ImpressionTracker.class) {
                    if (ImpressionTracker.instance == null) {
                        ImpressionTracker.instance = new ImpressionTracker();
                    }
                }
            }
            ImpressionTracker impressionTracker = ImpressionTracker.instance;
            com.velvotra.core.AdsManager trackedAdsManager = com.velvotra.core.AdsManager.getInstance();
            // Each pass gives the tracker a fresh ImpressionCounter and points it at the same core
            // manager whose broadcaster it then listens on.
            impressionTracker.context = application.getApplicationContext();
            impressionTracker.counter = new ImpressionCounter();
            impressionTracker.adsManager = trackedAdsManager;
            AdEventListener impressionListener = impressionTracker.adEventListener;
            ArrayList<AdEventListener> trackedListeners = trackedAdsManager.adEventBroadcaster.listeners;
            if (!trackedListeners.contains(impressionListener)) {
                trackedListeners.add(impressionListener);
            }

            // Ecpm segment
            AdSegmentManager segmentManager = AdSegmentManager.getInstance();
            com.velvotra.core.AdsManager segmentAdsManager = com.velvotra.core.AdsManager.getInstance();
            // The context and segmentListener must be set before findSegment runs below, because a
            // segment change reports through this listener, which rebuilds the ad config.
            segmentManager.context = application.getApplicationContext();
            segmentManager.listener = segmentListener;
            AdSegmentManager.InterstitialStats interstitialStats = new AdSegmentManager.InterstitialStats();
            SharedPreferences beginTimePreferences = application.getSharedPreferences("ad_segment_config", Context.MODE_PRIVATE);
            // With no stored value, or no preference file, the begin time is 0, as are the count
            // and revenue below.
            interstitialStats.beginTime = beginTimePreferences != null ? beginTimePreferences.getLong("interstitial_begin_time", 0) : 0;
            SharedPreferences impressionCountPreferences = application.getSharedPreferences("ad_segment_config", Context.MODE_PRIVATE);
            interstitialStats.impressionCount = impressionCountPreferences == null ? 0 : impressionCountPreferences.getInt("interstitial_impression_count", 0);
            SharedPreferences revenuePreferences = application.getSharedPreferences("ad_segment_config", Context.MODE_PRIVATE);
            double revenueSum = 0.0;
            if (revenuePreferences != null) {
                // The revenue sum is stored as text and parsed back into a double; a missing key
                // leaves it at 0.0.
                String revenueSumString = revenuePreferences.getString("interstitial_revenue_sum", null);
                if (revenueSumString != null) {
                    revenueSum = Double.parseDouble(revenueSumString);
                }
            }
            interstitialStats.revenueSum = revenueSum;
            segmentManager.interstitialStats = interstitialStats;
            // The eCPM segment config is loaded only after the stats are in place, since
            // findSegment below reads both.
            segmentManager.config = EcpmSegmentConfig.load();
            String setupMessage = "==> setup, EcpmSegmentConfig, mode: " + segmentManager.config.mode + ", mediation: " + segmentManager.config.mediation + ", segments: "
                    + Collections.unmodifiableList(segmentManager.config.segments).size();
            AdSegmentManager.logger.info(setupMessage);
            AdEventListener segmentEventListener = segmentManager.adEventListener;
            ArrayList<AdEventListener> segmentListeners = segmentAdsManager.adEventBroadcaster.listeners;
            if (!segmentListeners.contains(segmentEventListener)) {
                segmentListeners.add(segmentEventListener);
            }
            AdSegment currentAdSegment;
            // When segmentation is enabled, findSegment picks the current segment. Otherwise the
            // current segment is cleared, the stored "segment_name" is removed (putString with
            // null acts as remove), and the interstitial stats are reset. A null segment makes
            // applySegment return the base config unchanged.
            if (segmentManager.config.isEnabled()) {
                currentAdSegment = segmentManager.findSegment();
            } else {
                segmentManager.currentSegment = null;
                SharedPreferences segmentPreferences = segmentManager.context.getSharedPreferences("ad_segment_config", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = segmentPreferences == null ? null : segmentPreferences.edit();
                if (editor != null) {
                    editor.putString("segment_name", null);
                    editor.apply();
                }
                segmentManager.interstitialStats.reset(segmentManager.context);
                currentAdSegment = null;
            }

            // Setup
            AdConfig adConfig = buildAdConfig(unitIdConfig, retryConfig);
            com.velvotra.core.AdsManager adsManager = com.velvotra.core.AdsManager.getInstance();
            AdConfig adUnitConfig = applySegment(adConfig, currentAdSegment);

            AdProvider adProvider;
            // A case-insensitive "admob" selects the AdMob provider; any other value, including
            // null, falls through to DefaultAdProvider.
            if ("admob".equalsIgnoreCase(unitIdConfig.mediation)) {
                adProvider = new AdmobAdProvider();
            } else {
                adProvider = new DefaultAdProvider();
            }

            Logger2 adsLog = com.velvotra.core.AdsManager.LOGGER;
            adsLog.info("==> setup, " + adUnitConfig);
            // The setupDone flag makes this block run at most once per process, even if the
            // initialized check above lets a second pass through.
            if (!adsManager.setupDone) {
                adsManager.adConfig = adUnitConfig;
                // The provider is created with the core broadcaster, so events it raises reach the
                // three listeners registered above. It must exist before the presenter and factory
                // getters below read from it.
                adsManager.adProvider = adProvider.createMediation(application, adsManager.adEventBroadcaster);
                adsLog.info("Use mediation: " + adsManager.adProvider.getName());
                // This class's show rules gate every ad the core manager shows.
                adsManager.adShowChecker = adShowChecker;
                adsManager.application = application;
                adsManager.interstitialAdPresenter = adsManager.adProvider.getInterstitialAdPresenter();
                adsManager.rewardedAdPresenter = adsManager.adProvider.getRewardedAdPresenter();
                adsManager.nativeAdController = adsManager.adProvider.getNativeAdController();
                adsManager.bannerAdFactory = adsManager.adProvider.getBannerAdFactory();
                adsManager.appOpenAdPresenter = adsManager.adProvider.getAppOpenAdPresenter();
                adsManager.rewardedInterstitialAdPresenter = adsManager.adProvider.getRewardedInterstitialAdPresenter();
                BackToFrontAppOpenAdController lifecycleTracker = BackToFrontAppOpenAdController.getInstance();
                Application trackedApplication = adsManager.application;
                // The back-to-front controller watches both activity lifecycle callbacks and app
                // state changes, which lets it detect a return from the background.
                trackedApplication.registerActivityLifecycleCallbacks(lifecycleTracker);
                AdsAppStateController.getInstance().appStateListeners.add(lifecycleTracker);
                BackToFrontAppOpenAdController.getInstance().callback = new androidx.core.app.c(adsManager, 3);
                // The flag is set before onSetupComplete runs, so a re-entrant call during that
                // callback cannot repeat the setup.
                adsManager.setupDone = true;
                adsManager.onSetupComplete();
            }
        }

        // App open
        RemoteConfig remoteConfig = RemoteConfig.getInstance();

        // A null array, meaning the key is not in remote config, leaves the set as it is;
        // otherwise the new names are merged into the existing ones.
        ConfigKey configKey1 = remoteConfig.toKey("ads", "AppOpenAdBlacklist");
        String[] appOpenAdBlacklist = remoteConfig.getStringArray(configKey1, null);
        if (appOpenAdBlacklist != null) {
            appOpenBlacklist.addAll(Arrays.asList(appOpenAdBlacklist));
        }

        ConfigKey configKey2 = remoteConfig.toKey("ads", "AppOpenAdWhitelist");
        String[] appOpenAdWhitelist = remoteConfig.getStringArray(configKey2, null);
        if (appOpenAdWhitelist != null) {
            appOpenWhitelist.addAll(Arrays.asList(appOpenAdWhitelist));
        }

        // Disable scenes
        ConfigKey configKey3 = remoteConfig.toKey("ads", "DisabledScenes");
        // AdConfigLoader.ENGINE_INTERFACES is passed as the default for a missing key. The set is
        // replaced only when the result is non-null.
        String[] disabledScenes = remoteConfig.getStringArray(configKey3, AdConfigLoader.ENGINE_INTERFACES);
        if (disabledScenes != null) {
            this.disabledScenes.clear();
            this.disabledScenes.addAll(Arrays.asList(disabledScenes));
        }
    }

    /** Called when remote config is refreshed. */
    @Override
    public final void onAgreedPrivacy() {
        // Unlike onAppCreate, nothing here is guarded, so every refresh reloads the segment config
        // and, if the mediation still matches, the ad config as well.
        log.info("==> onRemoteConfigRefreshed");

        AdConfigLoader.UnitIdConfig unitIdConfig = AdConfigLoader.loadUnitIds();
        AdConfigLoader.RetryConfig retryConfig = AdConfigLoader.loadRetryConfig();
        // Taken from the core manager once setup has run; the name check below calls getName on it
        // directly.
        com.velvotra.core.AdProvider mediation = com.velvotra.core.AdsManager.getInstance().adProvider;

        // Ecpm segment
        AdSegmentManager segmentManager = AdSegmentManager.getInstance();
        // The segment config is reloaded on each refresh, so a segment turned off remotely goes
        // through the same clearing path as at setup.
        segmentManager.config = EcpmSegmentConfig.load();
        String refreshMessage = "==> onRemoteConfigRefresh, EcpmSegmentConfig, mode: " + segmentManager.config.mode + ", mediation: " + segmentManager.config.mediation
                + ", segments: " + Collections.unmodifiableList(segmentManager.config.segments).size();
        AdSegmentManager.logger.info(refreshMessage);
        AdSegment currentAdSegment;
        if (segmentManager.config.isEnabled()) {
            currentAdSegment = segmentManager.findSegment();
        } else {
            segmentManager.currentSegment = null;
            SharedPreferences segmentPreferences = segmentManager.context.getSharedPreferences("ad_segment_config", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = segmentPreferences == null ? null : segmentPreferences.edit();
            if (editor != null) {
                editor.putString("segment_name", null);
                editor.apply();
            }
            segmentManager.interstitialStats.reset(segmentManager.context);
            currentAdSegment = null;
        }

        // Update
        if (mediation.getName().equalsIgnoreCase(unitIdConfig.mediation)) {
            AdConfig adConfig = buildAdConfig(unitIdConfig, retryConfig);
            com.velvotra.core.AdsManager adsManager = com.velvotra.core.AdsManager.getInstance();
            // The chained assignment installs the new config on the core manager and keeps a
            // reference for the flag pushes below.
            AdConfig adUnitConfig = adsManager.adConfig = applySegment(adConfig, currentAdSegment);
            com.velvotra.core.AdProvider currentMediation = adsManager.adProvider;
            if (currentMediation != null) {
                // The live provider gets the new config's flags immediately, because it is not
                // recreated on a refresh.
                currentMediation.setDebugEnabled(adUnitConfig.muted);
                adsManager.adProvider.setAdsEnabled(adsManager.adConfig.disableBackupAdLoading);
            }
        }

        // App open
        RemoteConfig remoteConfig = RemoteConfig.getInstance();

        // This is the same merge as at setup, so a name once blacklisted or whitelisted stays in
        // its set until the process restarts.
        ConfigKey configKey1 = remoteConfig.toKey("ads", "AppOpenAdBlacklist");
        String[] appOpenAdBlacklist = remoteConfig.getStringArray(configKey1, null);
        if (appOpenAdBlacklist != null) {
            appOpenBlacklist.addAll(Arrays.asList(appOpenAdBlacklist));
        }

        ConfigKey configKey2 = remoteConfig.toKey("ads", "AppOpenAdWhitelist");
        String[] appOpenAdWhitelist = remoteConfig.getStringArray(configKey2, null);
        if (appOpenAdWhitelist != null) {
            appOpenWhitelist.addAll(Arrays.asList(appOpenAdWhitelist));
        }

        // Disabled scenes
        ConfigKey configKey3 = remoteConfig.toKey("ads", "DisabledScenes");
        // Refreshing with the same default as setup means the disabled scenes follow the latest
        // config exactly.
        String[] disabledScenes = remoteConfig.getStringArray(configKey3, AdConfigLoader.ENGINE_INTERFACES);
        if (disabledScenes != null) {
            this.disabledScenes.clear();
            this.disabledScenes.addAll(Arrays.asList(disabledScenes));
        }
    }

    /**
     * The elapsedRealtime of the last interstitial close. Starting at 0 means the first check
     * measures against time since boot; for example, 30000 ms after boot with a 60000 ms interval
     * gives 30000 passed, which is under the interval, so the ad is blocked.
     */
    public long lastInterstitialTime = 0;
    /**
     * Per-scene close times on the same clock; a scene with no entry skips the per-scene interval
     * check.
     */
    public final HashMap<String, Long> sceneLastShowTimes = new HashMap<>();

    /**
     * Handed to the core manager during setup, where it gates every show request.
     */
    public final AdShowChecker adShowChecker = new AdShowCheckerImpl();

    /** The show rules, with the controller whose settings and lists they read. */
    public final class AdShowCheckerImpl implements AdShowChecker {
        public final AdsManager controller = AdsManager.this;

        /**
         * Pro users get false unless "show_ads_for_pro_users" is set. Everyone else gets true
         * unless "is_ads_disabled" is set. A missing preference file blocks ads in the pro branch
         * but allows them in the global check.
         */
        @Override
        public boolean isAdsEnabled() {
            // VIP
            if (LicenseChecker.isPro()) {
                SharedPreferences sharedPreferences = appContext.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
                if (sharedPreferences == null || !sharedPreferences.getBoolean("show_ads_for_pro_users", false)) {
                    return false;
                }
            }

            // Globally disabled
            SharedPreferences sharedPreferences = appContext.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
            return sharedPreferences == null || !sharedPreferences.getBoolean("is_ads_disabled", false);
        }

        /**
         * The checks run in order: pro or globally disabled, disabled scene, then the
         * type-specific intervals and daily caps. The first failure returns false. Only the first
         * three kinds of failure send "th_ad_no_impression"; the daily caps and the back-to-front
         * interval only log.
         */
        @Override
        public boolean canShowAd(AdType adType, String scene) {
            // VIP
            boolean blockedForPro = false;
            // The pro check reads the preference file directly, while the disabled flag and the
            // counters below go through the PreferenceStore from AdConfigs.
            if (LicenseChecker.isPro()) {
                SharedPreferences sharedPreferences = appContext.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
                if (sharedPreferences == null || !sharedPreferences.getBoolean("show_ads_for_pro_users", false)) {
                    blockedForPro = true;
                }
            }

            // Disable (reported with the same reason as the pro case)
            PreferenceStore adConfig = AdConfigs.adConfig;
            if (blockedForPro || adConfig.getBoolean(appContext, "is_ads_disabled", false)) {
                AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
                HashMap<String, String> params = new HashMap<>();
                params.put("scene", scene);
                // The event parameters call the core manager's provider, so this path expects
                // setup to have created one.
                params.put("mediation", com.velvotra.core.AdsManager.getInstance().adProvider.getName());
                params.put("adunit_format", adType.getFormatName());
                params.put("country", SystemUtils.getCountryCode(appContext));
                params.put("reason", "is_pro");
                analyticsTracker.sendEvent("th_ad_no_impression", params);
                return false;
            }

            // Is scene disabled
            if (disabledScenes.contains(scene)) {
                log.info("Should not show ad, scene is disabled, scene: " + scene);
                AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
                HashMap<String, String> params = new HashMap<>();
                params.put("scene", scene);
                params.put("mediation", com.velvotra.core.AdsManager.getInstance().adProvider.getName());
                params.put("adunit_format", adType.getFormatName());
                params.put("country", SystemUtils.getCountryCode(appContext));
                params.put("reason", "scene_disabled");
                analyticsTracker.sendEvent("th_ad_no_impression", params);
                return false;
            }

            // Interstitial interval
            if (adType == AdType.Interstitial) {
                // elapsedRealtime is monotonic and unaffected by wall-clock changes, and
                // onAdClosed records times on the same clock, so the differences below are valid.
                long now = SystemClock.elapsedRealtime();

                // Global interval
                ConfigObject intervalConfig = RemoteConfig.getInstance().getObject("ads", "ConfigTiny", null);
                long interstitialInterval = 60000;
                if (intervalConfig != null) {
                    interstitialInterval = intervalConfig.getLongOrDefault(60000, "InterstitialInterval");
                }
                long passed = now - lastInterstitialTime;
                // The "ignore_ads_interval" preference bypasses both the global and the per-scene
                // interval.
                if (passed < interstitialInterval && !adConfig.getBoolean(appContext, "ignore_ads_interval", false)) {
                    log.info("Skip show interstitial within global interval, interval: " + interstitialInterval + ", passed: " + passed + ", scene: " + scene);
                    // Integer division buckets the elapsed time into 5-second ranges for
                    // analytics; for example, 23400 ms gives 23400/5000 = 4, reported as "20 -
                    // 25".
                    final String interstitialClosePassed = String.format(Locale.US, "%d - %d", passed / 5000 * 5, (passed / 5000 + 1) * 5);
                    AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("scene", scene);
                    params.put("mediation", com.velvotra.core.AdsManager.getInstance().adProvider.getName());
                    params.put("adunit_format", adType.getFormatName());
                    params.put("country", SystemUtils.getCountryCode(appContext));
                    params.put("reason", "within_interval");
                    params.put("interstitial_close_passed", interstitialClosePassed);
                    analyticsTracker.sendEvent("th_ad_no_impression", params);
                    return false;
                }

                // Interval for each scene
                Long lastShowTime = sceneLastShowTimes.get(scene);
                ConfigObject eachSceneConfig = RemoteConfig.getInstance().getObject("ads", "ConfigTiny", null);
                long intervalEachScene;
                if (eachSceneConfig == null) {
                    intervalEachScene = 60000;
                } else {
                    intervalEachScene = eachSceneConfig.getLongOrDefault(60000, "InterstitialIntervalEachScene");
                }
                // A null last time means no interstitial has closed in this scene during this
                // process, so only the global interval applies.
                if (lastShowTime != null && now - lastShowTime < intervalEachScene && !adConfig.getBoolean(appContext, "ignore_ads_interval", false)) {
                    log.info("Skip show interstitial within each interval, interval: " + intervalEachScene + ", passed: " + (now - lastShowTime) + ", scene: " + scene);
                    // This uses the same 5-second bucketing as the global case, but on the
                    // per-scene elapsed time and under its own parameter name.
                    final String interstitialClosePassed = String.format(Locale.US, "%d - %d", (now - lastShowTime) / 5000 * 5, ((now - lastShowTime) / 5000 + 1) * 5);
                    AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("scene", scene);
                    params.put("mediation", com.velvotra.core.AdsManager.getInstance().adProvider.getName());
                    params.put("adunit_format", adType.getFormatName());
                    params.put("country", SystemUtils.getCountryCode(appContext));
                    params.put("reason", "within_each_scene_interval");
                    params.put("each_scene_interstitial_close_passed", interstitialClosePassed);
                    analyticsTracker.sendEvent("th_ad_no_impression", params);
                    return false;
                }

                // The daily cap only applies when the stored date is today; a count left from an
                // earlier day, or a date of 0, skips the cap until onAdShowed restarts the count.
                if (DateUtils.isToday(adConfig.getLong(appContext, "interstitial_impression_date", 0))) {
                    // Count limit of one day
                    long eventCount = adConfig.getLong(appContext, "interstitial_impression_count", 0);
                    ConfigObject limitConfig = RemoteConfig.getInstance().getObject("ads", "ConfigTiny", null);
                    // This uses getLong, while the interval reads use getLongOrDefault. Default limit is
                    // 1000 per day.
                    long interstitialImpressionCountLimitPerDay = limitConfig == null ? 1000 : limitConfig.getLong("InterstitialImpressionLimitPerDay", 1000);
                    // The comparison is greater-or-equal, so with the default of 1000 a stored
                    // count of 1000 blocks the next show.
                    if (eventCount >= interstitialImpressionCountLimitPerDay) {
                        ConfigObject logLimitConfig = RemoteConfig.getInstance().getObject("ads", "ConfigTiny", null);
                        log.error("Ad showed too many times per day, adunit_format: " + adType.getFormatName()
                                + ", scene: " + scene
                                + ", date: " + adConfig.getLong(appContext, "interstitial_impression_date", 0)
                                + ", times: " + adConfig.getLong(appContext, "interstitial_impression_count", 0)
                                + ", limit: " + (logLimitConfig == null ? 1000 : logLimitConfig.getLong("InterstitialImpressionLimitPerDay", 1000)), null);
                        return false;
                    }
                }
            } else if (adType == AdType.AppOpen) {
                // App open interval (Back to front)
                if ("O_AppBackToFront".equals(scene)) {
                    long now = SystemClock.elapsedRealtime();
                    ConfigObject intervalConfig = RemoteConfig.getInstance().getObject("ads", "ConfigTiny", null);
                    long backToFrontAppOpenInterstitialInterval;
                    if (intervalConfig == null) {
                        backToFrontAppOpenInterstitialInterval = 5000;
                    } else {
                        backToFrontAppOpenInterstitialInterval = intervalConfig.getLongOrDefault(5000, "AppOpenBackToFrontInterval");
                    }
                    // lastBackToFrontTime is set only when that scene's ad closes, so the default
                    // 5000 ms counts from the close; "ignore_app_open_back_to_front_interval"
                    // bypasses the check.
                    if (now - lastBackToFrontTime < backToFrontAppOpenInterstitialInterval && !adConfig.getBoolean(appContext, "ignore_app_open_back_to_front_interval", false)) {
                        log.info("Skip show back to front app open within interval, interval: " + backToFrontAppOpenInterstitialInterval + ", passed: " + (now - lastBackToFrontTime) + ", scene: " + scene);
                        return false;
                    }
                }

                // Count limit of one day
                if (DateUtils.isToday(adConfig.getLong(appContext, "app_open_impression_date", 0))) {
                    // The app-open count key is "app_open_impression", without a suffix, and must
                    // match the key onAdShowed writes.
                    long eventCount = adConfig.getLong(appContext, "app_open_impression", 0);
                    ConfigObject limitConfig = RemoteConfig.getInstance().getObject("ads", "ConfigTiny", null);
                    long appOpenImpressionCountLimitPerDay = limitConfig == null ? 1000 : limitConfig.getLong("AppOpenImpressionLimitPerDay", 1000);
                    if (eventCount >= appOpenImpressionCountLimitPerDay) {
                        ConfigObject logLimitConfig = RemoteConfig.getInstance().getObject("ads", "ConfigTiny", null);
                        log.error("Ad showed too many times per day, adunit_format: " + adType.getFormatName()
                                + ", scene: " + scene
                                + ", date: " + adConfig.getLong(appContext, "app_open_impression_date", 0)
                                + ", times: " + adConfig.getLong(appContext, "app_open_impression", 0)
                                + ", limit: " + (logLimitConfig == null ? 1000 : logLimitConfig.getLong("AppOpenImpressionLimitPerDay", 1000)), null);
                        return false;
                    }
                }
            }
            // Types other than interstitial and app open are gated only by the pro, disabled and
            // scene checks.
            return true;
        }
    }

    /**
     * Set in onAdClosed for the back-to-front scene and read by canShowAd; 0 until the first such
     * close.
     */
    public long lastBackToFrontTime = 0;

    /**
     * Registered with the core broadcaster in onAppCreate. Shows update the daily counters, closes
     * record the interval times, clicks feed the repeated-click guard, and paid events forward
     * revenue data.
     */
    public final AdEventListener adEventListener = new AdEventListener() {
        @Override
        public void onAdShowed(AdType adType, String scene, String impressionId) {
            log.debug("==> onAdShowed, adType: " + adType + ", scene: " + scene + ", impressionId: " + impressionId);

            if (adType == AdType.Interstitial) {
                PreferenceStore adConfig = AdConfigs.adConfig;
                // When the stored date is today the count goes up by one. Otherwise the date is
                // reset to now and the count to 1; for example, a count of 7 from yesterday
                // becomes 1 today. The date is written straight to the "ad_config" preferences,
                // and the count goes through PreferenceStore.
                if (DateUtils.isToday(adConfig.getLong(appContext, "interstitial_impression_date", 0))) {
                    adConfig.putLong(appContext, "interstitial_impression_count", adConfig.getLong(appContext, "interstitial_impression_count", 0) + 1);
                } else {
                    long dateMillis = System.currentTimeMillis();
                    SharedPreferences sharedPreferences = appContext.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
                    if (editor != null) {
                        editor.putLong("interstitial_impression_date", dateMillis);
                        editor.apply();
                    }
                    adConfig.putLong(appContext, "interstitial_impression_count", 1);
                }
            } else if (adType == AdType.AppOpen) {
                PreferenceStore adConfig = AdConfigs.adConfig;
                // This is the same day-rollover logic as for interstitials, using the app-open
                // keys that canShowAd reads.
                if (DateUtils.isToday(adConfig.getLong(appContext, "app_open_impression_date", 0))) {
                    adConfig.putLong(appContext, "app_open_impression", adConfig.getLong(appContext, "app_open_impression", 0) + 1);
                } else {
                    long dateMillis = System.currentTimeMillis();
                    SharedPreferences sharedPreferences = appContext.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
                    if (editor != null) {
                        editor.putLong("app_open_impression_date", dateMillis);
                        editor.apply();
                    }
                    adConfig.putLong(appContext, "app_open_impression", 1);
                }
            }
        }

        @Override
        public void onAdClosed(AdType adType, String scene, String impressionId) {
            log.debug("==> onAdClosed, adType: " + adType + ", scene: " + scene + ", impressionId: " + impressionId);

            if (adType == AdType.Interstitial) {
                // Intervals are measured from the close, not the show, and the same time stamps
                // both the global and the per-scene check.
                lastInterstitialTime = SystemClock.elapsedRealtime();
                sceneLastShowTimes.put(scene, lastInterstitialTime);
            } else if (adType == AdType.AppOpen) {
                if ("O_AppBackToFront".equals(scene)) {
                    lastBackToFrontTime = SystemClock.elapsedRealtime();
                }
            }
        }

        // Kept on this one listener instance across calls; both reset whenever a click arrives for
        // a different impression id.
        public String lastImpressionId;
        public int clickCount;

        @Override
        public void onAdClicked(AdType adType, String scene, String impressionId) {
            log.debug("==> onAdClicked, adType: " + adType + ", scene: " + scene + ", impressionId: " + impressionId);
            AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
            String formatName = adType.getFormatName();
            // Every click of every type goes to each analytics sink before the type filter below.
            for (AnalyticsSink sink : analyticsTracker.sinks) {
                sink.onAdClick(formatName);
            }
            // Only app-open and interstitial clicks count toward the repeated-click guard.
            if (adType != AdType.AppOpen && adType != AdType.Interstitial) {
                return;
            }

            // Click same impression too many times
            if (lastImpressionId == null || !lastImpressionId.equals(impressionId)) {
                lastImpressionId = impressionId;
                clickCount = 0;
            }
            clickCount++;
            // The threshold defaults to 6, and a value of 0 or below turns the guard off. With 6,
            // the sixth click on the same impression ends the process.
            long threshold = RemoteConfig.getInstance().getLong(6, "ads", "OneImpressionClickThreshold");
            if (threshold <= 0) {
                return;
            }
            if (clickCount >= threshold) {
                log.error("Ad clicked too many times, adunit_format: " + adType.getFormatName() + ", scene: " + scene + ", impression_id: " + impressionId + ", times: " + clickCount, null);
                CrashReporter.getInstance().logException(new Exception("Ad clicked too many times, adunit_format: " + adType.getFormatName() + ", scene: " + scene + ", impression_id: " + impressionId + ", times: " + clickCount));
                // The exception is only reported, never thrown; System.exit then ends the process
                // right after logging.
                System.exit(0);
            }
        }

        @Override
        public void onAdPaid(AdRevenueInfo adRevenueInfo) {
            log.debug("==> onILRDInfo, ilrdInfo: " + adRevenueInfo);

            AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
            // The revenue event combines the running provider's name with the network, unit,
            // revenue, currency, precision and format, and goes to every analytics sink.
            IlrdEvent ilrdEvent = new IlrdEvent(com.velvotra.core.AdsManager.getInstance().adProvider.getName(), adRevenueInfo.network, adRevenueInfo.unitId,
                    adRevenueInfo.revenue, adRevenueInfo.currency, adRevenueInfo.precision, adRevenueInfo.adType.getFormatName());
            for (AnalyticsSink sink : analyticsTracker.sinks) {
                sink.onIlrd(ilrdEvent);
            }

            // The debug display follows dev mode unless the "toast_ad_info" preference overrides
            // it, the same rule the segment toasts use.
            boolean showToast = AppUtils.isDevMode();
            SharedPreferences sharedPreferences = appContext.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
            if (sharedPreferences != null) {
                showToast = sharedPreferences.getBoolean("toast_ad_info", showToast);
            }
            if (showToast) { // Debug show ads data
                // Posting through mainHandler runs the callback on the main looper, whatever
                // thread delivered the revenue event.
                mainHandler.post(new ConfigStateCallbacks(1, this, adRevenueInfo));
            }
        }
    };

    /**
     * Set on the segment manager in onAppCreate. On each change it reloads the unit ids and retry
     * settings, rebuilds the config, overlays the new segment, or uses the base config when the
     * new segment is null, and reports the move.
     */
    public final AdSegmentManager.SegmentListener segmentListener = new AdSegmentManager.SegmentListener() {
        @Override
        public void onSegmentChanged(AdSegment oldSegment, AdSegment newSegment) {
            log.info("==> onSegmentChanged, " + (oldSegment != null ? oldSegment.name : "Null") + " -> " + (newSegment != null ? newSegment.name : "Null"));

            // Ad configs
            AdConfigLoader.UnitIdConfig unitIdConfig = AdConfigLoader.loadUnitIds();
            AdConfigLoader.RetryConfig retryConfig = AdConfigLoader.loadRetryConfig();

            AdConfig adConfig = buildAdConfig(unitIdConfig, retryConfig);
            AdConfig adUnitConfig = applySegment(adConfig, newSegment);
            com.velvotra.core.AdsManager adsManager = com.velvotra.core.AdsManager.getInstance();
            // Unlike a refresh, there is no mediation-name check here; the rebuilt config is
            // always installed and its flags are pushed to the live provider.
            adsManager.adConfig = adUnitConfig;
            com.velvotra.core.AdProvider mediation = adsManager.adProvider;
            if (mediation != null) {
                mediation.setDebugEnabled(adUnitConfig.muted);
                adsManager.adProvider.setAdsEnabled(adsManager.adConfig.disableBackupAdLoading);
            }

            // Entering a segment sends "th_ad_segment_enter" with the new and old names, and
            // leaving all segments sends "th_ad_segment_exit". A missing old segment is reported
            // as the string "Null".
            if (newSegment != null) {
                AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
                HashMap<String, String> params = new HashMap<>();
                params.put("name", newSegment.name);
                params.put("from", oldSegment != null ? oldSegment.name : "Null");
                analyticsTracker.sendEvent("th_ad_segment_enter", params);

                // Toast
                boolean showToast = AppUtils.isDevMode();
                SharedPreferences sharedPreferences = appContext.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
                if (sharedPreferences != null) {
                    showToast = sharedPreferences.getBoolean("toast_ad_info", showToast);
                }
                if (showToast) {
                    String message = "Into AdSegment: " + newSegment.name;
                    // The toast is shown on the calling thread, not posted through mainHandler as
                    // in onAdPaid.
                    Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
                }
            } else {
                AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
                HashMap<String, String> params = new HashMap<>();
                params.put("from", oldSegment != null ? oldSegment.name : "Null");
                analyticsTracker.sendEvent("th_ad_segment_exit", params);

                // Toast
                boolean showToast = AppUtils.isDevMode();
                SharedPreferences sharedPreferences = appContext.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
                if (sharedPreferences != null) {
                    showToast = sharedPreferences.getBoolean("toast_ad_info", showToast);
                }
                if (showToast) {
                    Toast.makeText(appContext, "Exit AdSegment", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Builds the unsegmented config from remote values. The second, ninth, tenth and fourteenth
     * constructor slots, which applySegment reads back as rewardedAdUnitId, backToFrontId,
     * loadInBackground and extras, are left null or false here, and the landing activity is always
     * BackToFrontLandingActivity.
     */
    public static AdConfig buildAdConfig(AdConfigLoader.UnitIdConfig unitIdConfig, AdConfigLoader.RetryConfig retryConfig) {
        String mediationAppId = unitIdConfig.mediationAppId;
        String interstitialId = unitIdConfig.interstitial;
        String nativeId = unitIdConfig.nativeId;
        String bannerId = unitIdConfig.banner;
        String appOpenId = unitIdConfig.appOpen;
        String appOpenAdmobFallbackId = unitIdConfig.appOpenAdmobFallback;
        boolean appOpenAdmobAlwaysFallback = unitIdConfig.appOpenAdmobAlwaysFallback;

        // A retry interval of zero or less becomes 500 ms; for example, 0 gives 500 and 1500 stays
        // 1500.
        long retryIntervalMillis = retryConfig.retryIntervalMillis <= 0 ? 500 : retryConfig.retryIntervalMillis;
        boolean muted = retryConfig.muted;
        boolean disableBackupAdLoading = retryConfig.disableBackupAdLoading;

        return new AdConfig(
                interstitialId,
                null,
                nativeId,
                bannerId,
                appOpenId,
                appOpenAdmobFallbackId,
                appOpenAdmobAlwaysFallback,
                BackToFrontLandingActivity.class,
                null,
                false,
                retryIntervalMillis,
                muted,
                disableBackupAdLoading,
                null,
                mediationAppId);
    }

    /**
     * With a null segment the same object is returned. Otherwise a new config copies every
     * non-unit setting from the base and takes the unit ids from the segment.
     */
    public static AdConfig applySegment(AdConfig adConfig, AdSegment segment) {
        if (segment == null) {
            return adConfig;
        }
        String mediationAppId = adConfig.mediationAppId;
        String fallbackId = adConfig.rewardedAdUnitId;
        String backToFrontId = adConfig.backToFrontId;
        boolean preloadEnabled = adConfig.loadInBackground;
        // Re-applies the 500 ms floor, so a base config built elsewhere with a non-positive
        // interval is also normalized.
        long retryIntervalMillis = adConfig.retryIntervalMillis > 0 ? adConfig.retryIntervalMillis : 500;
        boolean muted = adConfig.muted;
        boolean disableBackupAdLoading = adConfig.disableBackupAdLoading;
        Map<String, String> extras = adConfig.extras;
        // The segment's unit ids are used as they are, with no fallback to the base config's ids.
        String interstitialId = segment.interstitialId;
        String nativeId = segment.nativeId;
        String bannerId = segment.bannerId;
        String appOpenId = segment.appOpenId;
        String appOpenAdmobFallbackId = segment.appOpenFallback;
        boolean appOpenAdmobAlwaysFallback = segment.appOpenAlwaysFallback;
        return new AdConfig(
                interstitialId,
                fallbackId,
                nativeId,
                bannerId,
                appOpenId,
                appOpenAdmobFallbackId,
                appOpenAdmobAlwaysFallback,
                BackToFrontLandingActivity.class,
                backToFrontId,
                preloadEnabled,
                retryIntervalMillis,
                muted,
                disableBackupAdLoading,
                extras,
                mediationAppId
        );
    }
}
