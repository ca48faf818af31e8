// Stand-in for AppLovin MAX's MaxNativeAdLoader (the SDK is not served here): a load is taken and never fills, so it has no ad to render.
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

import java.util.HashMap;
import java.util.Map;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxAdRevenueListener revenueListener;
    /**
     * Never called, while MAX reports each load through it.
     */
    private MaxNativeAdListener nativeAdListener;
    private final Map<String, Object> localExtraParameters = new HashMap<>();

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) { this.revenueListener = listener; }

    public void setNativeAdListener(MaxNativeAdListener listener) { this.nativeAdListener = listener; }

    /** A load is taken and never fills. */
    public void loadAd() {}

    public void setLocalExtraParameter(String key, Object value) { localExtraParameters.put(key, value); }

    /** No ad is ever loaded here, so there is nothing to draw into the view. */
    public boolean render(MaxNativeAdView view, MaxAd ad) { return false; }

    public void destroy(MaxAd ad) {}
}
