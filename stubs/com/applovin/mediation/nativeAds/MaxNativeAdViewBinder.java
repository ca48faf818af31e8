// Stand-in for AppLovin MAX's MaxNativeAdViewBinder (the SDK is not served here).
package com.applovin.mediation.nativeAds;

public final class MaxNativeAdViewBinder {
    final int layoutResourceId;
    final int titleTextViewId, bodyTextViewId, iconImageViewId, mediaContentViewGroupId,
            optionsContentViewGroupId, callToActionButtonId;

    MaxNativeAdViewBinder(Builder b) {
        layoutResourceId = b.layoutResourceId;
        titleTextViewId = b.titleTextViewId;
        bodyTextViewId = b.bodyTextViewId;
        iconImageViewId = b.iconImageViewId;
        mediaContentViewGroupId = b.mediaContentViewGroupId;
        optionsContentViewGroupId = b.optionsContentViewGroupId;
        callToActionButtonId = b.callToActionButtonId;
    }

    public static final class Builder {
        final int layoutResourceId;
        int titleTextViewId, bodyTextViewId, iconImageViewId, mediaContentViewGroupId,
                optionsContentViewGroupId, callToActionButtonId;

        public Builder(int layoutResourceId) { this.layoutResourceId = layoutResourceId; }

        public Builder setTitleTextViewId(int id) { titleTextViewId = id; return this; }

        public Builder setBodyTextViewId(int id) { bodyTextViewId = id; return this; }

        public Builder setIconImageViewId(int id) { iconImageViewId = id; return this; }

        public Builder setMediaContentViewGroupId(int id) { mediaContentViewGroupId = id; return this; }

        public Builder setOptionsContentViewGroupId(int id) { optionsContentViewGroupId = id; return this; }

        public Builder setCallToActionButtonId(int id) { callToActionButtonId = id; return this; }

        public MaxNativeAdViewBinder build() { return new MaxNativeAdViewBinder(this); }
    }
}
