/*
 * Handles the result of a MaxNativeAdProvider load. On success it caches the ad, stops retries and
 * stamps loadedTime; if the most recently pushed waiting presenter is a MaxNativeAdPresenter, it
 * hands the ad straight to it and starts the next load. On failure it clears the cached ad and
 * schedules doLoadAd through the provider's retryCounter.
 */
package ads.mediation;

import android.os.SystemClock;

import com.velvotra.core.AdsManager.NativeAdPresenter2;
import com.velvotra.core.NativeAdPresenterStack;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import java.util.Stack;

public final class NativeLoadListener extends MaxNativeAdListener {
    public final MaxNativeAdProvider provider;

    public NativeLoadListener(MaxNativeAdProvider provider) {
        super();
        this.provider = provider;
    }

    @Override
    public final void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
        // Save ad for cleanup.
        MaxNativeAdProvider.logger.debug("==> onNativeAdLoaded, revenue: " + ad.getRevenue());
        provider.nativeAd = ad;
        this.provider.retryCounter.cancel();
        provider.loadedTime = SystemClock.elapsedRealtime();
        // Zeroing loadStartTime before any hand-off lets the doLoadAd below pass the 60-second
        // in-flight guard.
        provider.loadStartTime = 0L;

        // 立即渲染到等待的 Presenter
        Stack<NativeAdPresenter2> presenters = NativeAdPresenterStack.getInstance().presenters;
        // The stack is last in, first out, so the presenter that began waiting most recently is
        // served first; with an empty stack, the ad stays cached for requestAd.
        NativeAdPresenter2 waitingPresenter = presenters.isEmpty() ? null : presenters.pop();
        if (waitingPresenter instanceof MaxNativeAdPresenter) {
            // 立即渲染到等待的 Presenter
            MaxNativeAdPresenter maxNativeAdPresenter = (MaxNativeAdPresenter) waitingPresenter;
            maxNativeAdPresenter.setNativeAd(ad, provider.nativeAdLoader, null);

            // 清空已渲染的 ad，避免重复渲染
            provider.nativeAd = null;
            provider.nativeAdLoader = null;
            // 重新加载下一个广告缓存
            provider.doLoadAd();
        }
    }

    @Override
    public final void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
        // Native ad failed to load
        MaxNativeAdProvider.logger.debug("==> onNativeAdLoadFailed" +
                ", code: " + error.getCode() +
                ", msg: " + error.getMessage());
        // Clear current ad.
        provider.nativeAd = null;
        provider.loadStartTime = 0L;

        // 重试机制：使用重试管理器
        this.provider.retryCounter.schedule(() -> {
            provider.doLoadAd();
        });
    }
}
