/*
 * Renders a cached MAX native ad into a caller's container and reports the showing. doAttachToView
 * uses the nativeAd and nativeAdLoader handed over through setNativeAd by MaxNativeAdProvider or
 * NativeLoadListener; without them, the call fails through onAdFailedToShow. It attaches click,
 * revenue and scene data to the loader, binds the NativeAdLayout ids into a MaxNativeAdView, and
 * replaces the container's children with that view. It then notifies the listener and every
 * AdEventListener. doDestroy releases the ad through its loader and leaves the waiting-presenter
 * stack.
 */
package ads.mediation;

import android.content.Context;
import android.view.ViewGroup;

import com.velvotra.core.AdEventBroadcaster;
import com.velvotra.core.AdsManager;
import com.velvotra.core.AdsManager.AdEventListener;
import com.velvotra.core.AdsManager.NativeAdPresenterBase;
import com.velvotra.core.AdsManager.NativeAdViewListener;
import com.velvotra.core.NativeAdPresenterStack;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;

import java.util.ArrayList;

import adcommon.NativeAdLayout;
import ads.AdType;
import app.ads.admob.AdPaidEventForwarder;
import app.analytics.Logger2;

public final class MaxNativeAdPresenter extends NativeAdPresenterBase<MaxAd, MaxNativeAdLoader, Void> {
    public static final Logger2 logger = new Logger2("MaxNativeAdPresenter");

    public final AdEventBroadcaster broadcaster;
    public final AdsManager adsConfig;

    public MaxNativeAdPresenter(AdEventBroadcaster broadcaster) {
        this.broadcaster = broadcaster;
        this.adsConfig = AdsManager.getInstance();
    }

    @Override
    public final void doAttachToView(ViewGroup adContainerGroup, NativeAdLayout nativeAdLayout, String scene, NativeAdViewListener listener) {
        // 第一道校验：检查广告配置（是否应该展示广告）
        if (!adsConfig.adShowChecker.canShowAd(AdType.Native, scene)) {
            logger.debug("Skip showAd, should not show");
            if (listener != null) {
                listener.onAdFailedToShow();
            }
            return;
        }

        // 第二道校验：检查广告对象是否存在
        if (nativeAd == null || nativeAdLoader == null) {
            // Both the ad and the loader that produced it are needed, because rendering and
            // destroying go through the loader.
            logger.error("Native Ad is not ready, fail to show", null);
            if (listener != null) {
                listener.onAdFailedToShow();
            }
            return;
        }

        // 获取广告数据对象
        MaxAd maxAd = nativeAd;
        MaxNativeAdLoader maxNativeAdLoader = nativeAdLoader;

        // The base class's requestId serves as the impression id, so the click broadcast, revenue
        // forwarder, local extras and showed broadcast all carry the same value.
        String impressionId = this.requestId;

        // 广告点击监听器
        MaxNativeAdListener nativeAdListener = new MaxNativeAdListener() {
            @Override
            public final void onNativeAdClicked(MaxAd ad) {
                logger.debug("==> onNativeAdClicked");
                ArrayList<AdEventListener> listeners = broadcaster.listeners;
                if (!listeners.isEmpty()) {
                    for (AdEventListener listener : listeners) {
                        listener.onAdClicked(AdType.Native, scene, impressionId);
                    }
                }
            }
        };
        // This replaces the loader's previous listener, including the NativeLoadListener set while
        // loading, so from now on clicks are reported through this presenter.
        nativeAdLoader.setNativeAdListener(nativeAdListener);
        // 设置收益监听器
        nativeAdLoader.setRevenueListener(new AdPaidEventForwarder(this, adContainerGroup, scene, impressionId, 1));
        // 设置场景参数到广告对象的本地扩展参数中
        nativeAdLoader.setLocalExtraParameter("scene", scene);
        nativeAdLoader.setLocalExtraParameter("impression_id", impressionId);

        // Each builder call maps a view id inside nativeAdLayout.layoutId to one ad asset; the
        // binder is rebuilt on every attach, so each call can use a different layout.
        Context context = adContainerGroup.getContext();
        // 构建广告视图绑定器：将布局 ID 映射到 AppLovin SDK 的广告组件
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(nativeAdLayout.layoutId)
                .setTitleTextViewId(nativeAdLayout.titleViewId)  // 标题
                .setBodyTextViewId(nativeAdLayout.bodyViewId)    // 描述
                .setIconImageViewId(nativeAdLayout.iconViewId)   // 图标
                .setMediaContentViewGroupId(nativeAdLayout.mediaContentViewId)      // 主媒体
                .setOptionsContentViewGroupId(nativeAdLayout.optionsViewId)
                .setCallToActionButtonId(nativeAdLayout.callToActionButtonId)  // 行动按钮
                .build();
        // 创建广告视图
        MaxNativeAdView adView = new MaxNativeAdView(binder, context);
        // 将广告对象渲染到广告视图中
        maxNativeAdLoader.render(adView, maxAd);
        // 移除容器中的所有旧视图
        adContainerGroup.removeAllViews();
        // 获取容器的原始布局参数，保持容器的布局设置
        ViewGroup.LayoutParams layoutParams = adContainerGroup.getLayoutParams();
        // 将广告视图添加到容器中
        adContainerGroup.addView(adView, new ViewGroup.LayoutParams(layoutParams.width, layoutParams.height));

        // 通知广告展示监听器成功显示
        if (listener != null) {
            // Success is reported right after the view is added, without waiting for an SDK
            // display callback: first to the caller's listener, then to every registered
            // AdEventListener.
            listener.onAdShowed();
        }

        ArrayList<AdEventListener> listeners = broadcaster.listeners;
        if (!listeners.isEmpty()) {
            for (AdEventListener eventListener : listeners) {
                eventListener.onAdShowed(AdType.Native, scene, impressionId);
            }
        }
    }

    @Override
    public final void doDestroy() {
        // When no ad was handed over, the loader is null and only the stack removal runs.
        if (nativeAdLoader != null) {
            nativeAdLoader.destroy(nativeAd);
        }
        // Leaving the stack keeps NativeLoadListener from popping this presenter and rendering a
        // new ad into it.
        NativeAdPresenterStack.getInstance().presenters.remove(this);
    }
}
