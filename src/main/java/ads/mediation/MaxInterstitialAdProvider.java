/*
 * Loads, caches and shows one AppLovin MAX interstitial at a time, using the interstitialAd,
 * lastLoadTime and loadStartTime fields that InterstitialLoadListener also writes. A load passes
 * doLoadAd's chain of guards and then creates a new MaxInterstitialAd with
 * InterstitialLoadListener attached, which retries through retryCounter on failure. showAd swaps
 * in a display listener that carries a fresh impression id. When the ad is hidden or fails to
 * display, the cached ad is dropped and doLoadAd runs at once to refill the cache.
 */
package ads.mediation;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import com.velvotra.core.AdEventBroadcaster;
import com.velvotra.core.AdsAppStateController;
import com.velvotra.core.AdsManager;
import com.velvotra.core.AdsManager.AdEventListener;
import com.velvotra.core.AdsManager.InterstitialAdShowCallback;
import com.velvotra.core.AdsManager.InterstitialAdPresenter;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.ArrayList;
import java.util.UUID;

import ads.AdConfig;
import adcommon.HeldActivityHolder;
import adcommon.RetryScheduler;
import adcommon.TestDeviceProvider;
import ads.AdType;
import app.analytics.Logger2;
import app.consent.CallbackDispatcher;

public final class MaxInterstitialAdProvider implements InterstitialAdPresenter {
    public static final Logger2 logger = new Logger2("MaxInterstitialAdProvider");

    public final AdEventBroadcaster adManager;
    public final AdsManager adsConfig;

    /**
     * Holds the ad being loaded or ready to show. A new instance is created by every load that
     * passes the guards, and it is set to null after the ad is hidden or fails to display.
     */
    public MaxInterstitialAd interstitialAd;

    /**
     * Elapsed-realtime stamp of the last successful load, written by InterstitialLoadListener and
     * checked by isReady.
     */
    public long lastLoadTime;

    /**
     * Elapsed-realtime start of the request in flight, or 0 when none is. Both load callbacks
     * reset it to 0, so a request that never calls back blocks new loads for at most 60 seconds.
     */
    public long loadStartTime;

    // 重试机制管理器
    public final RetryScheduler retryCounter;

    public MaxInterstitialAdProvider(AdEventBroadcaster adManager) {
        this.adManager = adManager;
        this.adsConfig = AdsManager.getInstance();
        this.retryCounter = new RetryScheduler();
    }

    /**
     * 检查插屏广告是否已加载
     *
     * @return true 表示已加载且未过期，可以直接显示；false 表示未加载或已过期
     */
    @Override
    public final boolean isReady() {
        // An instance must exist, the SDK must report it ready, and the expiry check on
        // lastLoadTime must pass. A loaded but expired ad counts as not ready, which lets doLoadAd
        // replace it.
        return interstitialAd != null
                && interstitialAd.isReady()
                && TestDeviceProvider.isNotExpired(lastLoadTime);
    }

    /**
     * 显示插屏广告
     *
     * @param activity 当前 Activity
     * @param scene    场景标识
     * @param callback 展示回调，可监听显示成功/失败/关闭事件
     */
    @Override
    public final void showAd(Activity activity, String scene, InterstitialAdShowCallback callback) {
        // 第一道校验：检查广告配置（是否应该展示广告）
        if (!adsConfig.adShowChecker.canShowAd(AdType.Interstitial, scene)) {
            logger.debug("Skip showAd, should not show");
            // Each rejection here reports a null network name, while a display failure passes the
            // normalized network name of the ad.
            callback.onAdFailedToShow(null);
            return;
        }

        // 第二道校验：检查广告是否已加载
        if (!isReady()) {
            logger.error("Interstitial Ad is not ready, fail to to show", null);
            callback.onAdFailedToShow(null);
            return;
        }

        // 第三道校验：检查 interstitialAd 对象（理论上不应该为 null，但需要防御性检查）
        if (interstitialAd == null) {
            logger.error("mInterstitialAd is null, should not be here", null);
            callback.onAdFailedToShow(null);
            return;
        }
        // 生成广告展示的唯一标识符（impression ID）
        String impressionId = UUID.randomUUID().toString();
        // 生命周期监听器：处理广告展示、点击、关闭等事件
        // 注意：每次调用 showAd 时都会设置新的 listener，覆盖之前的监听器
        InterstitialDisplayListenerAdapter adListener = new InterstitialDisplayListenerAdapter() {
            // Only display callbacks are handled here, because the load callbacks are final no-ops
            // in InterstitialDisplayListenerAdapter; once this listener replaces
            // InterstitialLoadListener, the instance no longer reports load results.
            @Override
            public final void onAdDisplayed(MaxAd ad) {
                logger.debug("==> onAdDisplayed");
                // 通知广告展示监听器成功显示
                if (callback != null) {
                    callback.onAdShowed();
                }

                ArrayList<AdEventListener> listeners = adManager.listeners;
                if (!listeners.isEmpty()) {
                    for (AdEventListener listener : listeners) {
                        listener.onAdShowed(AdType.Interstitial, scene, impressionId);
                    }
                }
            }

            @Override
            public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
                logger.error("==> onAdDisplayFailed, errorCode: " + error.getCode(), null);
                // 通知广告展示监听器显示失败
                if (callback != null) {
                    callback.onAdFailedToShow(MaxILRDReportHelper.normalizeNetworkName(ad.getNetworkName()));
                }
                // 清理并重新加载
                interstitialAd = null;
                // Dropping the reference makes isReady false, and a successful load has already
                // reset loadStartTime to 0, so the ready and in-flight guards let a new instance
                // be requested right away.
                doLoadAd();
            }

            @Override
            public final void onAdClicked(MaxAd ad) {
                logger.debug("==> onAdClicked");
                ArrayList<AdEventListener> listeners = adManager.listeners;
                if (!listeners.isEmpty()) {
                    for (AdEventListener listener : listeners) {
                        listener.onAdClicked(AdType.Interstitial, scene, impressionId);
                    }
                }
            }

            @Override
            public final void onAdHidden(MaxAd ad) {
                logger.debug("==> onAdHidden");
                // 通知广告展示监听器广告已关闭
                if (callback != null) {
                    callback.onAdClosed();
                }
                // 清理并重新加载
                interstitialAd = null;
                doLoadAd();

                ArrayList<AdEventListener> listeners = adManager.listeners;
                if (!listeners.isEmpty()) {
                    for (AdEventListener listener : listeners) {
                        listener.onAdClosed(AdType.Interstitial, scene, impressionId);
                    }
                }
            }
        };

        // 设置广告生命周期监听器
        interstitialAd.setListener(adListener);
        // 设置场景参数到广告对象的本地扩展参数中
        interstitialAd.setLocalExtraParameter("scene", scene);
        // The same impression id is stored as a local extra and passed to the CallbackDispatcher
        // revenue listener, so revenue can be matched with the showed, clicked and closed
        // broadcasts that use it.
        interstitialAd.setLocalExtraParameter("impression_id", impressionId);
        // 设置收益监听器
        interstitialAd.setRevenueListener(new CallbackDispatcher(this, activity, scene, impressionId));
        interstitialAd.showAd(activity);
    }

    @Override
    public final void pauseLoad() {
        logger.debug("==> pauseLoadAd");
        // Only the scheduled retry is cancelled; loadStartTime and the cached ad are left as they
        // are, so resumeLoad can still tell whether a request is recent.
        retryCounter.cancel();
    }

    @Override
    public final void resumeLoad() {
        logger.debug("==> resumeLoadAd");
        // 检查广告是否已加载或正在加载，避免重复请求
        if (isReady() || (loadStartTime > 0L && SystemClock.elapsedRealtime() - loadStartTime < 60 * 1000L)) {
            // Example: with loadStartTime at 100000 ms, a resume at 130000 ms sees 30000 < 60000
            // and returns, while a resume at 170000 ms sees 70000 and calls loadAd.
            logger.debug("Is ready or loading, no need to load ad");
            return;
        }
        // 调用 loadAd()：取消之前的重试任务后执行 doLoadAd()
        loadAd();
    }

    @Override
    public final void loadAd() {
        // 取消之前的重试任务
        retryCounter.cancel();
        // 执行加载
        doLoadAd();
    }

    /**
     * 执行广告加载
     * <p>
     * 执行所有前置条件检查，通过后才创建广告对象
     * 前置条件包括：UnitId、已加载、正在加载、后台状态、广告配置、Activity 存在
     */
    public final void doLoadAd() {
        // Retries and refills call this directly and leave retryCounter untouched, unlike loadAd,
        // which cancels retries first.
        logger.debug("==> doLoadAd, retriedTimes: " + retryCounter.retriedTimes);
        // 第一道校验：检查广告配置是否存在
        AdConfig adUnitConfig = adsConfig.adConfig;
        // None of these guards schedules a retry; only a failure reported to
        // InterstitialLoadListener does.
        if (adUnitConfig == null) {
            return;
        }
        // 获取插屏广告的 unitId（从广告配置中获取）
        String interstitialUnitId = adUnitConfig.interstitialAdUnitId;
        // 第二道校验：检查 unitId 是否为空
        if (TextUtils.isEmpty(interstitialUnitId)) {
            logger.debug("InterstitialAdUnitId is empty, do not load");
            return;
        }
        logger.debug("UnitId: " + interstitialUnitId);

        // 第三道校验：检查广告是否已加载（避免重复加载）
        if (isReady()) {
            logger.debug("Skip loading, already loaded");
            return;
        }

        // 第四道校验：检查广告是否正在加载（避免重复请求）
        if (loadStartTime > 0L && SystemClock.elapsedRealtime() - loadStartTime < 60 * 1000L) {
            // 已经在加载中或刚刚加载过，跳过本次加载请求
            return;
        }

        // 第五道校验：检查 App 是否在前台（根据配置决定是否允许后台加载）
        // 如果 allowBackgroundLoad 为 false，则只在前台时才加载广告
        if (!adUnitConfig.loadInBackground && !AdsAppStateController.isAppInForeground()) {
            logger.debug("Skip loading, not foreground");
            return;
        }

        // 第六道校验：通过广告瀑布流检查是否应该加载广告
        if (!AdsManager.getInstance().adShowChecker.isAdsEnabled()) {
            // Loading asks only the global isAdsEnabled switch; the per-scene canShowAd check
            // happens at show time.
            logger.debug("Skip loading, should not load");
            return;
        }

        // 第七道校验：确保 Activity 存在（创建插屏广告需要 Activity 上下文）
        Activity activity = HeldActivityHolder.getInstance().activity;
        if (activity == null) {
            logger.debug("HeldActivity is empty, do not load");
            return;
        }

        // 记录加载开始时间，用于防重复加载
        loadStartTime = SystemClock.elapsedRealtime();

        // 创建 MaxInterstitialAd 对象
        interstitialAd = new MaxInterstitialAd(interstitialUnitId, activity);
        // 设置广告加载监听器（处理加载成功/失败回调，而不是展示回调）
        interstitialAd.setListener(new InterstitialLoadListener(this));
        // loadStartTime is stamped before the request, so a second doLoadAd within 60 seconds is
        // skipped.
        interstitialAd.loadAd();
    }

    /**
     * Supplies empty final load callbacks, so the display listener in showAd only implements
     * display, click and hide events.
     */
    public abstract static class InterstitialDisplayListenerAdapter implements MaxAdListener {
        @Override
        public final void onAdLoaded(MaxAd ad) {

        }

        @Override
        public final void onAdLoadFailed(String adUnitId, MaxError error) {

        }
    }

    /**
     * Supplies empty final display and click callbacks, so InterstitialLoadListener only
     * implements onAdLoaded and onAdLoadFailed.
     */
    public abstract static class InterstitialLoadListenerAdapter implements MaxAdListener {
        @Override
        public final void onAdDisplayed(MaxAd ad) {

        }

        @Override
        public final void onAdHidden(MaxAd ad) {

        }

        @Override
        public final void onAdDisplayFailed(MaxAd ad, MaxError error) {

        }

        @Override
        public final void onAdClicked(MaxAd ad) {

        }
    }

}
