/*
 * Renders a loaded AdMob native ad into a caller's container by building a NativeAdView from the
 * layout and view ids in a NativeAdLayout. doAttachToView checks the show policy and the inherited
 * nativeAd, copies placement and requestId into the inherited listener, and registers
 * ProductDetailsHandler for paid events. It then fills the media, icon, headline, body and
 * call-to-action views and replaces the container's content. doDestroy releases the ad and removes
 * this presenter from NativeAdPresenterStack.
 */
package app.ads.admob;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adcommon.NativeAdLayout;
import ads.AdType;
import app.analytics.Logger2;
import com.velvotra.core.AdEventBroadcaster;
import com.velvotra.core.AdsManager;
import com.velvotra.core.AdsManager.NativeAdPresenterBase;
import com.velvotra.core.AdsManager.NativeAdViewListener;
import com.velvotra.core.NativeAdPresenterStack;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class AdmobNativeAdPresenter extends NativeAdPresenterBase<NativeAd, Void, AdmobNativeAdProvider.NativeAdListenerBase> {
    public static final Logger2 LOGGER = new Logger2("AdmobNativeAdPresenter");
    public final AdEventBroadcaster adsEventHub;
    public final AdsManager adsManager;

    public AdmobNativeAdPresenter(@NonNull AdEventBroadcaster adsEventHub) {
        this.adsEventHub = adsEventHub;
        this.adsManager = AdsManager.getInstance();
    }

    @Override
    public void doAttachToView(@NonNull ViewGroup adContainer, @NonNull NativeAdLayout nativeAdLayout, @NonNull String placement, @Nullable NativeAdViewListener adViewListener) {
        // Both refusals report onAdFailedToShow when a listener is given and leave the container
        // unchanged.
        boolean canShowAd = adsManager.adShowChecker.canShowAd(AdType.Native, placement);
        if (!canShowAd) {
            LOGGER.info("Skip showAd, should not show");
            if (adViewListener != null) {
                adViewListener.onAdFailedToShow();
            }
            return;
        }
        if (nativeAd == null) {
            LOGGER.error("Native Ad is not ready, fail to show", null);
            if (adViewListener != null) {
                adViewListener.onAdFailedToShow();
            }
            return;
        }
        // When the listener is a NativeAdListener, its click, close and impression handlers drop
        // events while placement is empty, so this assignment is what enables that reporting.
        nativeAdListener.placement = placement;
        nativeAdListener.requestId = requestId;
        // Attached to the ad so that its paid events are forwarded
        nativeAd.setOnPaidEventListener(new ProductDetailsHandler(this, adContainer, nativeAd, placement, requestId));
        Context context = adContainer.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        NativeAdView nativeAdView = new NativeAdView(context);
        // Inflating with a root attaches the layout and returns the root, so adViewLayout is
        // nativeAdView and the lookups below search the inflated views.
        View adViewLayout = layoutInflater.inflate(nativeAdLayout.layoutId, nativeAdView);

        int mediaContainerId = nativeAdLayout.mediaContentViewId;
        final ViewGroup mediaContainer = adViewLayout.findViewById(mediaContainerId);
        // The media slot is optional: a layout without that view gets no MediaView.
        if (mediaContainer != null) {
            MediaView mediaView = new MediaView(context);
            mediaContainer.addView(mediaView);

            nativeAdView.setMediaView(mediaView);
        }

        NativeAd.Image icon = nativeAd.getIcon();
        if (icon != null) {
            ImageView iconView = adViewLayout.findViewById(nativeAdLayout.iconViewId);
            iconView.setImageDrawable(icon.getDrawable());

            nativeAdView.setIconView(iconView);
        }

        // Unlike the media and icon views, the headline, body and button ids must exist in the
        // layout, as their views are used without a null check.
        TextView headlineView = adViewLayout.findViewById(nativeAdLayout.titleViewId);
        headlineView.setText(nativeAd.getHeadline());

        nativeAdView.setHeadlineView(headlineView);

        TextView bodyView = adViewLayout.findViewById(nativeAdLayout.bodyViewId);
        bodyView.setText(nativeAd.getBody());

        nativeAdView.setBodyView(bodyView);

        Button ctaView = adViewLayout.findViewById(nativeAdLayout.callToActionButtonId);
        ctaView.setText(nativeAd.getCallToAction());

        nativeAdView.setCallToActionView(ctaView);
        // The ad is bound only after every asset view has been registered on nativeAdView.
        nativeAdView.setNativeAd(nativeAd);
        adContainer.removeAllViews();
        ViewGroup.LayoutParams adViewLayoutParams = adContainer.getLayoutParams();
        // The ad view copies the container's width and height values, so the container must
        // already have layout params.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(adViewLayoutParams.width, adViewLayoutParams.height);
        adContainer.addView(nativeAdView, lp);
        if (adViewListener != null) {
            adViewListener.onAdShowed();
        }
    }

    @Override
    public void doDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        // The presenter leaves the shared stack even when no ad was ever set.
        NativeAdPresenterStack.getInstance().presenters.remove(this);
    }
}
