// Stand-in for an internal AppLovin SDK helper (the SDK is not served here): it hands each event
// straight to the listener it names.
package com.applovin.impl;

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAd;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdEventListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinBidTokenCollectionListener;

public class l2_2 {
    public static void E(AppLovinAdVideoPlaybackListener listener, AppLovinAd ad) {
        if (listener != null) {
            listener.videoPlaybackBegan(ad);
        }
    }

    public static void z(AppLovinAdClickListener listener, AppLovinAd ad) {
        if (listener != null) {
            listener.adClicked(ad);
        }
    }

    public static void Q(AppLovinBidTokenCollectionListener listener, String token) {
        if (listener != null) {
            listener.onBidTokenCollected(token);
        }
    }

    public static void o(AppLovinNativeAdEventListener listener, AppLovinNativeAd ad) {
        if (listener != null) {
            listener.onNativeAdClicked(ad);
        }
    }
}
