/*
 * Keeps one loaded MAX native ad together with the MaxNativeAdLoader that produced it, and hands
 * the pair to a MaxNativeAdPresenter on request. doLoadAd runs the same guard chain as the other
 * providers and then creates a new loader with NativeLoadListener. That listener fills nativeAd,
 * loadedTime and loadStartTime on success, or schedules a retry on failure. Each hand-off, here or
 * in NativeLoadListener, clears the cache and starts the next load at once.
 */
package ads.mediation;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import com.velvotra.core.AdEventBroadcaster;
import com.velvotra.core.AdsAppStateController;
import com.velvotra.core.AdsManager;
import com.velvotra.core.AdsManager.NativeAdController;
import com.velvotra.core.AdsManager.NativeAdPresenterBase;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;

import ads.AdConfig;
import adcommon.HeldActivityHolder;
import adcommon.RetryScheduler;
import adcommon.TestDeviceProvider;
import app.analytics.Logger2;

public final class MaxNativeAdProvider implements NativeAdController {
    public static final Logger2 logger = new Logger2("MaxNativeAdProvider");

    public final AdEventBroadcaster adManager;
    public final AdsManager adsConfig;

    /**
     * Paired with nativeAd, because rendering and destroying the ad go through this loader;
     * requestAd hands both over and clears both together.
     */
    public MaxNativeAdLoader nativeAdLoader;

    public MaxAd nativeAd;

    /**
     * Elapsed-realtime stamp set by NativeLoadListener on success and checked by isReady for
     * expiry.
     */
    public long loadedTime;

    // 加载开始时间，用于防重复加载检测
    public long loadStartTime;

    // 重试机制管理器
    public final RetryScheduler retryCounter;

    public MaxNativeAdProvider(AdEventBroadcaster adManager) {
        this.adManager = adManager;
        this.adsConfig = AdsManager.getInstance();
        this.retryCounter = new RetryScheduler();
    }

    /**
     * 检查原生广告是否已加载
     *
     * @return true 表示已加载且未过期，可以直接渲染；false 表示未加载或已过期
     */
    @Override
    public final boolean isReady() {
        // Unlike the interstitial and rewarded providers, there is no SDK readiness call here: a
        // non-null ad inside the expiry window counts as ready.
        return nativeAd != null && TestDeviceProvider.isNotExpired(loadedTime);
    }


    @Override
    public final void requestAd(NativeAdPresenterBase presenter) {
        final MaxAd maxAd = nativeAd;
        final MaxNativeAdLoader maxNativeAdLoader = nativeAdLoader;
        // With no cached ad, no loader, or a presenter of another type, nothing is handed over and
        // no load starts here.
        if (maxAd != null && maxNativeAdLoader != null && presenter instanceof MaxNativeAdPresenter) {
            MaxNativeAdPresenter maxNativeAdPresenter = (MaxNativeAdPresenter) presenter;
            maxNativeAdPresenter.setNativeAd(maxAd, maxNativeAdLoader, null);
            // 清空已渲染的 ad，避免重复渲染
            nativeAd = null;
            // Both fields are cleared before doLoadAd, so isReady is false and the new load is not
            // skipped as already loaded.
            nativeAdLoader = null;
            // 重新加载下一个广告缓存
            doLoadAd();
        }
    }

    /**
     * 暂停广告加载
     */
    @Override
    public final void pauseLoad() {
        logger.debug("==> pauseLoadAd");
        // 取消重试
        retryCounter.cancel();
    }

    /**
     * 恢复广告加载
     */
    @Override
    public final void resumeLoad() {
        logger.debug("==> resumeLoadAd");
        // 检查广告是否已加载或正在加载，避免重复请求
        if (isReady() || (loadStartTime > 0L && SystemClock.elapsedRealtime() - loadStartTime < 60 * 1000L)) {
            logger.debug("Is ready or loading, no need to load ad");
            return;
        }
        // Goes through loadAd, so any scheduled retry is cancelled before the fresh attempt.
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
     */
    public final void doLoadAd() {
        // Retries and refills call this directly; the guards below return without scheduling a
        // retry, so only NativeLoadListener's failure path retries.
        logger.debug("==> doLoadAd, retriedTimes: " + retryCounter.retriedTimes);

        // 第一道校验：检查广告配置是否存在
        AdConfig adUnitConfig = adsConfig.adConfig;
        if (adUnitConfig == null) {
            return;
        }
        // 获取原生广告的 unitId（从广告配置中获取）
        String nativeUnitId = adUnitConfig.nativeAdUnitId;
        // 第二道校验：检查 unitId 是否为空
        if (TextUtils.isEmpty(nativeUnitId)) {
            logger.debug("NativeAdUnitId is empty, do not load");
            return;
        }

        // 第三道校验：检查广告是否已加载（避免重复加载）
        if (isReady()) {
            logger.debug("Skip loading, already loaded");
            return;
        }

        // 第四道校验：检查广告是否正在加载（避免重复请求）
        if (loadStartTime > 0L && SystemClock.elapsedRealtime() - loadStartTime < 60 * 1000L) {
            // 已经在加载中或刚刚加载过，跳过本次加载请求
            logger.debug("Skip loading, already loading");
            return;
        }

        // 第五道校验：检查 App 是否在前台（根据配置决定是否允许后台加载）
        // 如果 allowBackgroundLoad 为 false，则只在前台时才加载广告
        if (!adUnitConfig.loadInBackground && !AdsAppStateController.isAppInForeground()) {
            logger.debug("Skip loading, not foreground");
            return;
        }

        // 第六道校验：检查是否应该加载广告
        if (!adsConfig.adShowChecker.isAdsEnabled()) {
            logger.debug("Skip loading, should not load");
            return;
        }

        // 第七道校验：确保 Activity 存在（创建原生广告加载器需要 Activity 上下文）
        Activity activity = HeldActivityHolder.getInstance().activity;
        if (activity == null) {
            logger.debug("HeldActivity is empty, do not load");
            return;
        }

        // 记录加载开始时间，用于超时检测
        loadStartTime = SystemClock.elapsedRealtime();

        // 创建原生广告加载器
        nativeAdLoader = new MaxNativeAdLoader(nativeUnitId, activity);
        // 创建加载回调监听器
        nativeAdLoader.setNativeAdListener(new NativeLoadListener(this));
        // The ad does not come back as a return value; it arrives through NativeLoadListener,
        // which stores it on this provider.
        nativeAdLoader.loadAd();
    }
}
