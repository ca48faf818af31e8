// Stand-in for AppLovin MAX's MaxAdView banner (the SDK is not served here): it keeps its settings, takes a load that never fills, and shows nothing.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    /**
     * Never called, since loads do nothing; MAX reports each load as loaded or failed.
     */
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private final Map<String, String> extraParameters = new HashMap<>();
    private final Map<String, Object> localExtraParameters = new HashMap<>();
    private boolean autoRefresh = true;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() { return adUnitId; }

    public void setListener(MaxAdViewAdListener listener) { this.listener = listener; }

    public void setRevenueListener(MaxAdRevenueListener listener) { this.revenueListener = listener; }

    public void setExtraParameter(String key, String value) { extraParameters.put(key, value); }

    public void setLocalExtraParameter(String key, Object value) { localExtraParameters.put(key, value); }

    /** A load is taken and never fills. */
    public void loadAd() {}

    /**
     * Only sets the flag; no refresh ever runs, unlike MAX.
     */
    public void startAutoRefresh() { autoRefresh = true; }

    public void stopAutoRefresh() { autoRefresh = false; }

    public void destroy() {
        listener = null;
        revenueListener = null;
        removeAllViews();
    }
}
