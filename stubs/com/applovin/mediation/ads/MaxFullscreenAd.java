// Stand-in for the shared part of AppLovin MAX's full-screen ads (the SDK is not served here):
// it keeps what it is given, takes a load that never fills, and nothing is ever ready to show.
package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;

import java.util.HashMap;
import java.util.Map;

public abstract class MaxFullscreenAd {
    private final String adUnitId;
    /**
     * Never called, while MAX reports each load and show through it.
     */
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private final Map<String, Object> localExtraParameters = new HashMap<>();

    protected MaxFullscreenAd(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) { this.listener = listener; }

    public void setRevenueListener(MaxAdRevenueListener listener) { this.revenueListener = listener; }

    public void setLocalExtraParameter(String key, Object value) { localExtraParameters.put(key, value); }

    /** A load is taken and never fills. */
    public void loadAd() {}

    /** No load fills, so no ad is ever ready. */
    public boolean isReady() { return false; }
}
