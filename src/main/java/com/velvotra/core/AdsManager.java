/*
 * Coordinates ads for the app as a lazily created singleton. Initialization is gated by two flags
 * that can be set in either order, started by onSetupComplete and loadingStarted by startLoading;
 * doInitializeIfNeeded proceeds only once both are true, then ties ad loading to foreground and
 * background changes, watches network availability, configures the AdProvider and starts the
 * app-open ad load. Native and banner presenters requested while initialized is false are
 * placeholders kept in pendingAdsManager; afterwards they come from the provider, or are null when
 * ads are off. Ad events reach listeners through adEventBroadcaster.
 */
package com.velvotra.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.applovin.mediation.nativeAds.MaxNativeAdLoader;

import java.util.UUID;

import adcommon.HeldActivityHolder;
import ads.AdConfig;
import ads.AdShowChecker;
import adcommon.NativeAdLayout;
import ads.AdsManager.AdShowCheckerImpl;
import common.CallbackTask;
import init.AdsInitCallback;
import app.analytics.Logger2;
import app.ads.admob.AdmobNativeAdProvider.NativeAdListenerBase;
import ads.AdRevenueInfo;
import ads.AdType;
import tasks.PresenterTask;
import base.activity.BaseFinishActivity;

public final class AdsManager {
    public static final Logger2 LOGGER = Logger2.forClass(AdsManager.class);
    public static volatile AdsManager instance;
    /**
     * Main-thread handler; network callbacks and new native presenters post their follow-up work
     * through it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public AdConfig adConfig;
    public AdShowChecker adShowChecker;
    public AdProvider adProvider;
    public InterstitialAdPresenter interstitialAdPresenter;
    public RewardedAdPresenter rewardedAdPresenter;
    public RewardedInterstitialAdPresenter rewardedInterstitialAdPresenter;
    public NativeAdController nativeAdController;
    public BannerAdFactory bannerAdFactory;
    public AppOpenAdPresenter appOpenAdPresenter;
    public Application application;
    public final AdEventBroadcaster adEventBroadcaster = new AdEventBroadcaster();
    public boolean testMode = false;
    public boolean logEnabled = false;
    public final PendingAdsManager pendingAdsManager = new PendingAdsManager();
    /**
     * Read when creating presenters and on foreground or background changes, to choose between
     * placeholders and a real pause or resume of every format.
     */
    public volatile boolean initialized = false;
    /**
     * started and loadingStarted are the two halves of the gate checked by doInitializeIfNeeded.
     */
    public volatile boolean started = false;
    public volatile boolean loadingStarted = false;
    /** Set once the providers are wired, so a second remote config readiness wires nothing. */
    public boolean setupDone = false;
    public boolean newInstall = false;

    public static AdsManager getInstance() {
        if (instance == null) {
            synchronized (AdsManager.class) {
                if (instance == null) {
                    instance = new AdsManager();
                }
            }
        }
        return instance;
    }

    /**
     * Resumes loading in a fixed order, app-open, interstitial, rewarded, rewarded interstitial,
     * native; all five presenters must be non-null or this throws NullPointerException.
     */
    public static void resumeLoadAds(AdsManager adsManager) {
        LOGGER.debug("==> resumeLoadAds");
        adsManager.appOpenAdPresenter.resumeLoad();
        adsManager.interstitialAdPresenter.resumeLoad();
        adsManager.rewardedAdPresenter.resumeLoad();
        adsManager.rewardedInterstitialAdPresenter.resumeLoad();
        adsManager.nativeAdController.resumeLoad();
    }

    /**
     * Stamps the current elapsed time into lastBackgroundTime; BackToFrontAppOpenAdController
     * skips its screen when the app returns within 30000 ms of that stamp, e.g. stamp 10000 and
     * return at 35000 gives 25000, so nothing is shown and the stamp resets to 0.
     */
    public static void recordForegroundTime() {
        BackToFrontAppOpenAdController controller = BackToFrontAppOpenAdController.getInstance();
        controller.lastBackgroundTime = SystemClock.elapsedRealtime();
    }

    /** Called before leaving for a settings or permission screen: the return shows no app-open ad. */
    public final void recordReturnFromAd() {
        recordForegroundTime();
    }

    /** Called before handing off to another app (a link, a file chooser): same as recordReturnFromAd. */
    public final void notifyLeavingApp() {
        recordForegroundTime();
    }

    public final void doInitializeIfNeeded() {
        LOGGER.debug("==> doInitializeIfNeeded");
        // Returns until both flags are true, so whichever of onSetupComplete or startLoading comes
        // second does the work; application, adShowChecker, adProvider, adConfig and
        // appOpenAdPresenter must already be set.
        if (!this.started || !this.loadingStarted)
            return;
        final long dataSourceFetchStartTime;
        // After initialization the listener pauses or resumes every format, but the app-open
        // presenter is paused and resumed on every change either way.
        AdsAppStateController.getInstance().appStateListeners.add(new AdsAppStateController.AppStateListener() {
            @Override
            public final void onAppGoForeground() {
                AdsManager.LOGGER.debug("==> onAppGoForeground");
                if (AdsManager.this.initialized) {
                    AdsManager.LOGGER.info("Resume ads loading");
                    AdsManager.resumeLoadAds(AdsManager.this);
                }
                AdsManager.this.appOpenAdPresenter.resumeLoad();
            }

            @Override
            public final void onAppGoBackground() {
                AdsManager.LOGGER.debug("==> onAppGoBackground");
                if (AdsManager.this.initialized) {
                    AdsManager.LOGGER.info("Pause ads loading");
                    AdsManager adsManager = AdsManager.this;
                    AdsManager.LOGGER.debug("==> pauseLoadAds");
                    adsManager.appOpenAdPresenter.pauseLoad();
                    adsManager.interstitialAdPresenter.pauseLoad();
                    adsManager.rewardedAdPresenter.pauseLoad();
                    adsManager.rewardedInterstitialAdPresenter.pauseLoad();
                    adsManager.nativeAdController.pauseLoad();
                }
                AdsManager.this.appOpenAdPresenter.pauseLoad();
            }
        });
        Application application = this.application;
        ConnectivityManager cm = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkRequest networkRequest = new NetworkRequest.Builder().build();
        try {
            // Network callbacks arrive off the main thread, so onAvailable only logs and posts a
            // CallbackTask to mainHandler.
            cm.registerNetworkCallback(networkRequest, new ConnectivityManager.NetworkCallback() {
                public static final int callbackId = 0;

                @Override
                public final void onAvailable(Network network) {
                    LOGGER.debug("==> onNetworkAvailable");
                    AdsManager.this.mainHandler.post(new CallbackTask(this, 5));
                }
            });
        } catch (Exception e) {
            // Registration failures, such as a SecurityException for a missing network-state
            // permission, are logged and initialization goes on without the callback.
            LOGGER.error(null, e);
        }
        // Taken after the listeners are registered and handed to AdsInitCallback along with this
        // manager.
        dataSourceFetchStartTime = SystemClock.elapsedRealtime();
        Context context = ((AdShowCheckerImpl) adShowChecker).controller.appContext;

        // The provider gets its switches and preload first, and setAdUnitId with the init callback
        // last.
        adProvider.setTestMode(testMode);
        adProvider.preload();
        adProvider.setLogEnabled(logEnabled);
        adProvider.setDebugEnabled(adConfig.muted);
        adProvider.setAdsEnabled(adConfig.disableBackupAdLoading);
        adProvider.setAdUnitId(adConfig.mediationAppId, new AdsInitCallback(this, dataSourceFetchStartTime));

        // The app-open load starts at once, without waiting for the init callback.
        appOpenAdPresenter.loadAd();
    }

    /** The ad providers are wired: initialisation starts once loading has started too. */
    public final void onSetupComplete() {
        LOGGER.debug("==> onSetupComplete");
        // started is set before the check, so a call that comes before startLoading only records
        // readiness.
        this.started = true;
        doInitializeIfNeeded();
    }

    /**
     * Only the first call counts; its activity is held in HeldActivityHolder unless one is already
     * held, and it must be non-null since its class name is logged.
     */
    public final void startLoading(Activity activity) {
        LOGGER.debug("==> startLoading, heldActivity: " + activity.getClass().getSimpleName());
        if (!this.loadingStarted) {
            HeldActivityHolder activityHolder = HeldActivityHolder.getInstance();
            if (activityHolder.activity == null) {
                activityHolder.activity = activity;
            }
            this.loadingStarted = true;
            doInitializeIfNeeded();
        }
    }

    /**
     * Base for provider native presenters; the type parameters are the network's ad, loader and
     * listener types.
     */
    public abstract static class NativeAdPresenterBase<NativeAd, NativeAdLoader, NativeAdListener> implements NativeAdPresenter2 {
        public boolean destroyed = false;
        public NativeAdLoadedListener loadedListener;
        public NativeAd nativeAd;
        public NativeAdLoader nativeAdLoader;
        public NativeAdListener nativeAdListener;
        public String requestId;

        public abstract void doAttachToView(ViewGroup viewGroup, NativeAdLayout template, String placement, NativeAdViewListener nativeAdViewListener);

        public abstract void doDestroy();

        /**
         * Each ad gets a new random requestId; the casts to type parameters are unchecked, so a
         * wrong type fails only where the field is later used. loadedListener must be set first,
         * as createNativeAdPresenter does, or this throws NullPointerException.
         */
        public final void setNativeAd(Object nativeAd, MaxNativeAdLoader nativeAdLoader, NativeAdListenerBase nativeAdListener) {
            this.requestId = UUID.randomUUID().toString();
            this.nativeAd = (NativeAd) nativeAd;
            this.nativeAdLoader = (NativeAdLoader) nativeAdLoader;
            this.nativeAdListener = (NativeAdListener) nativeAdListener;
            this.loadedListener.onNativeAdLoaded();
        }

        @Override
        public final void attachToView(ViewGroup adViewItem, NativeAdLayout template, String placement, NativeAdViewListener viewListener) {
            doAttachToView(adViewItem, template, placement, viewListener);
        }

        @Override
        public final void destroy() {
            // destroyed is set only after doDestroy returns, so a doDestroy that throws leaves it
            // false.
            doDestroy();
            this.destroyed = true;
        }
    }

    public interface NativeAdViewListener {
        default void onAdRendered() {
        }

        default void onAdFailedToShow() {
        }

        default void onAdShowed() {
        }
    }

    public interface AppOpenAdShowCallback {
        default void onAdFailedToShow() {
        }

        default void onAdClicked() {
        }

        default void onAdClosed() {
        }

        default void onAdShowed() {
        }
    }

    public interface NativeAdPresenter2 {
        void attachToView(ViewGroup viewGroup, NativeAdLayout template, String placement, NativeAdViewListener viewListener);

        void destroy();
    }

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded();
    }

    /**
     * Three outcomes: before initialization a pending placeholder is listed and returned; with no
     * native ad unit id or ads disabled, null; otherwise a provider presenter gets the callback
     * before a PresenterTask is posted, so loading starts on a later main-loop pass, after the
     * caller already holds the presenter.
     */
    public final NativeAdPresenter2 createNativeAdPresenter(NativeAdLoadedListener adLoadedCallback) {
        if (!this.initialized) {
            LOGGER.debug("Ads is not initialized, create PendingNativeAdPresenter");
            PendingAdsManager pendingAdsManager = this.pendingAdsManager;
            PendingAdsManager.PendingNativeAdPresenter pendingPresenter = new PendingAdsManager.PendingNativeAdPresenter(pendingAdsManager, adLoadedCallback);
            pendingAdsManager.pendingNativePresenters.add(pendingPresenter);
            return pendingPresenter;
        }
        if (TextUtils.isEmpty(this.adConfig.nativeAdUnitId) || !((AdShowCheckerImpl) this.adShowChecker).isAdsEnabled()) {
            return null;
        }
        NativeAdPresenterBase<?, ?, ?> presenter = this.adProvider.createNativeAdPresenter();
        presenter.loadedListener = adLoadedCallback;
        this.mainHandler.post(new PresenterTask(6, this, presenter));
        return presenter;
    }

    /** True once ads are initialized and the native ad controller has an ad ready to show. */
    public final boolean isNativeAdReady() {
        return this.initialized && this.nativeAdController != null && this.nativeAdController.isReady();
    }

    /**
     * True only when the checker exists and allows this type and placement, and the config exists
     * with a non-empty unit id for the type.
     */
    public final boolean canShowAd(AdType type, String placement) {
        return (this.adShowChecker == null || !((AdShowCheckerImpl) this.adShowChecker).canShowAd(type, placement) || this.adConfig == null || TextUtils.isEmpty(this.adConfig.getAdUnitId(type))) ? false : true;
    }

    /**
     * Same placeholder-or-real pattern as native ads, with an extra placement check for banners;
     * the placeholder stores the placement in its adUnitId field, and null means no banner.
     */
    public final BannerAdPresenter createBannerAdPresenter(Activity activity, ViewGroup adViewItem, String placement, BannerAdShowCallback showCallback) {
        if (!this.initialized) {
            LOGGER.debug("Ads is not initialized, create PendingBannerAdPresenter");
            PendingAdsManager pendingAdsManager = this.pendingAdsManager;
            PendingAdsManager.PendingBannerAdPresenter pendingPresenter = new PendingAdsManager.PendingBannerAdPresenter(pendingAdsManager, activity, adViewItem, placement, showCallback);
            pendingAdsManager.pendingBannerPresenters.add(pendingPresenter);
            return pendingPresenter;
        } else if (TextUtils.isEmpty(this.adConfig.bannerAdUnitId) || !((AdShowCheckerImpl) this.adShowChecker).isAdsEnabled() || !((AdShowCheckerImpl) this.adShowChecker).canShowAd(AdType.Banner, placement)) {
            return null;
        } else {
            return this.bannerAdFactory.create(activity, adViewItem, placement, showCallback);
        }
    }

    public interface BannerAdShowCallback {
        default void onAdShowed() {
        }
    }

    public interface BannerAdPresenter {
        void destroy();

        void pause();

        void resume();
    }

    public interface BannerAdFactory {
        BannerAdPresenter create(Activity activity, ViewGroup adViewItem, String placement, BannerAdShowCallback showCallback);
    }

    public interface AppOpenAdPresenter extends AdsLifecycle {
        void showAd(BaseFinishActivity activity, String placement, AppOpenAdShowCallback showCallback);
    }

    public interface RewardedAdPresenter extends AdsLifecycle {
    }

    public interface RewardedInterstitialAdPresenter extends AdsLifecycle {
    }

    public interface NativeAdController extends AdsLifecycle {
        void requestAd(NativeAdPresenterBase presenter);
    }

    public interface InterstitialAdPresenter extends AdsLifecycle {
        void showAd(Activity activity, String placement, InterstitialAdShowCallback adShowCallback);
    }

    public interface InterstitialAdShowCallback {
        default void onAdClosed() {
        }

        default void onAdFailedToShow(String error) {
        }

        default void onAdShowed() {
        }
    }

    /**
     * Loading lifecycle shared by the full-screen presenters and the native controller; AdsManager
     * pauses and resumes them together.
     */
    public interface AdsLifecycle {
        /** Noted by each provider as it starts loading an ad. */
        static void notifyLoadStarted() {
            LOGGER.debug("==> ad load started");
        }

        boolean isReady();

        void pauseLoad();

        void resumeLoad();

        void loadAd();
    }

    /**
     * Every callback is a no-op default, so a listener overrides only the events it needs;
     * adEventBroadcaster delivers them.
     */
    public interface AdEventListener {
        default void onAdLoaded(AdType adType, String adUnitId, String presenterId) {
        }

        default void onAdShowed(AdType adType, String adUnitId, String action) {
        }

        default void onAdPaid(AdRevenueInfo adRevenueInfo) {
        }

        default void onAdFailedToLoad(AdType adType, String adUnitId, String errorMessage) {
        }

        default void onAdClosed(AdType adType, String scene, String impressionId) {
        }

        default void onAdClicked(AdType adType, String scene, String impressionId) {
        }
    }
}
