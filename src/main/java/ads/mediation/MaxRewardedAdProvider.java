/*
 * Loads and caches one MAX rewarded ad. doLoadAd checks the config, the unit id, readiness, a
 * 60-second in-flight window, foreground state, the global ads switch and the held Activity. It
 * then starts a request whose result RewardedLoadListener writes back into lastLoadTime and
 * loadStartTime; on failure, that listener schedules doLoadAd again through retryCounter.
 * RewardedListenerAdapter stubs out the display and reward callbacks, so the load listener handles
 * only load results.
 */
package ads.mediation;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import com.velvotra.core.AdEventBroadcaster;
import com.velvotra.core.AdsAppStateController;
import com.velvotra.core.AdsManager;
import com.velvotra.core.AdsManager.RewardedAdPresenter;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import ads.AdConfig;
import adcommon.HeldActivityHolder;
import adcommon.RetryScheduler;
import adcommon.TestDeviceProvider;
import app.analytics.Logger2;

/**
 * 激励广告 AppLovin MAX 广告提供方。
 * 负责加载与缓存激励广告。
 */
public final class MaxRewardedAdProvider implements RewardedAdPresenter {
    public static final Logger2 logger = new Logger2("MaxRewardedAdProvider");

    public final AdEventBroadcaster adManager;
    public final AdsManager adsConfig;

    public MaxRewardedAd rewardedAd;

    /**
     * 最后一次加载完成的时间戳，用于判断广告是否过期
     */
    public long lastLoadTime;

    /**
     * Start of the request in flight, in elapsed-realtime milliseconds, or 0 when none; both load
     * callbacks set it back to 0.
     */
    public long loadStartTime;

    /**
     * Shared with RewardedLoadListener, which schedules retries on failure and cancels them on
     * success; pauseLoad and loadAd cancel it too.
     */
    public final RetryScheduler retryCounter;

    public MaxRewardedAdProvider(AdEventBroadcaster adManager) {
        this.adManager = adManager;
        this.adsConfig = AdsManager.getInstance();
        this.retryCounter = new RetryScheduler();
    }

    /**
     * 判断激励广告是否可展示：已加载、SDK 认为 ready 且未过期
     *
     * @return true 表示已加载且未过期，可以直接显示；false 表示未加载或已过期
     */
    @Override
    public final boolean isReady() {
        // The SDK's own isReady is also required, so an instance that exists but has not finished
        // loading is not ready.
        return rewardedAd != null && rewardedAd.isReady() && TestDeviceProvider.isNotExpired(lastLoadTime);
    }

    /**
     * 暂停加载，取消重试。
     */
    @Override
    public final void pauseLoad() {
        logger.debug("==> pauseLoadAd");
        // A request already stamped in loadStartTime still blocks resumeLoad and doLoadAd for up
        // to 60 seconds after this.
        retryCounter.cancel();
    }

    /**
     * 恢复加载。
     */
    @Override
    public final void resumeLoad() {
        logger.debug("==> resumeLoadAd");
        // 如果广告已准备好或正在加载，则不进行重新加载
        if (isReady()
                || (loadStartTime > 0L && SystemClock.elapsedRealtime() - loadStartTime < 60 * 1000L)) {
            // Example: with loadStartTime at 50000 ms and the clock at 80000 ms, 30000 < 60000, so
            // a load counts as in flight and nothing is requested.
            logger.debug("Is ready or loading, no need to load ad");
            return;
        }
        // 调用 loadAd()：清除之前的重试状态，执行 doLoadAd()
        loadAd();
    }

    @Override
    public final void loadAd() {
        // Cancelling first drops any retry left by an earlier failure before the fresh attempt
        // starts.
        retryCounter.cancel();
        doLoadAd();
    }

    /**
     * 执行激励广告的实际加载，按前置条件防止重复加载
     */
    public final void doLoadAd() {
        // Retries call this directly and leave retryCounter as it is; none of the guards below
        // schedules a retry.
        logger.debug("==> doLoadAd, retriedTimes: " + retryCounter.retriedTimes);
        // 第一道校验：检查广告配置是否存在
        AdConfig adUnitConfig = adsConfig.adConfig;
        if (adUnitConfig == null) {
            return;
        }
        // 获取激励广告的 unitId（从广告配置中获取）
        String rewardedUnitId = adUnitConfig.rewardedAdUnitId;
        // 第二道校验：检查 unitId 是否为空
        if (TextUtils.isEmpty(rewardedUnitId)) {
            logger.debug("RewardedAdUnitId is empty, do not load");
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

        // 第六道校验：通过广告瀑布流检查是否应该加载广告
        if (!adsConfig.adShowChecker.isAdsEnabled()) {
            logger.debug("Skip loading, should not load");
            return;
        }

        // 第七道校验：确保 Activity 存在（创建激励广告需要 Activity 上下文）
        final Activity activity = HeldActivityHolder.getInstance().activity;
        if (activity == null) {
            logger.debug("HeldActivity is empty, do not load");
            return;
        }

        // 记录加载开始时间，用于超时检测和防重复加载
        loadStartTime = SystemClock.elapsedRealtime();

        // 通过 MaxRewardedAd.getInstance 创建广告实例并注册回调
        rewardedAd = MaxRewardedAd.getInstance(rewardedUnitId, activity);
        // The new RewardedLoadListener replaces the previous listener on the instance, so load
        // results update this provider.
        rewardedAd.setListener(new RewardedLoadListener(this));
        rewardedAd.loadAd();
    }

    /**
     * Final empty overrides for click, display, hide and reward leave onAdLoaded and
     * onAdLoadFailed as the only callbacks a subclass can implement.
     */
    public abstract static class RewardedListenerAdapter implements MaxRewardedAdListener {
        @Override
        public final void onAdClicked(MaxAd ad) {
        }

        @Override
        public final void onAdDisplayFailed(final MaxAd ad, MaxError error) {

        }

        @Override
        public final void onAdDisplayed(MaxAd ad) {

        }

        @Override
        public final void onAdHidden(MaxAd ad) {

        }

        @Override
        public final void onUserRewarded(MaxAd ad, MaxReward reward) {

        }
    }
}
