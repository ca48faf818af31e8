// Stand-in for Google Mobile Ads' NativeAdView (the SDK is not served here): a frame that remembers
// which child shows which part of the ad.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public final class NativeAdView extends FrameLayout {
    private View headlineView, bodyView, callToActionView, iconView, imageView, advertiserView,
            starRatingView, priceView, storeView;
    private MediaView mediaView;
    private AdChoicesView adChoicesView;
    private NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public void setHeadlineView(View view) { headlineView = view; }

    public View getHeadlineView() { return headlineView; }

    public void setBodyView(View view) { bodyView = view; }

    public View getBodyView() { return bodyView; }

    public void setCallToActionView(View view) { callToActionView = view; }

    public View getCallToActionView() { return callToActionView; }

    public void setIconView(View view) { iconView = view; }

    public View getIconView() { return iconView; }

    public void setImageView(View view) { imageView = view; }

    public void setAdvertiserView(View view) { advertiserView = view; }

    public void setStarRatingView(View view) { starRatingView = view; }

    public void setPriceView(View view) { priceView = view; }

    public void setStoreView(View view) { storeView = view; }

    public void setMediaView(MediaView view) { mediaView = view; }

    public MediaView getMediaView() { return mediaView; }

    public void setAdChoicesView(AdChoicesView view) { adChoicesView = view; }

    /**
     * This only stores the ad; the real view registers its asset views with the ad so clicks and
     * impressions are tracked, which never happens here.
     */
    public void setNativeAd(NativeAd ad) { nativeAd = ad; }

    public void destroy() { nativeAd = null; }
}
