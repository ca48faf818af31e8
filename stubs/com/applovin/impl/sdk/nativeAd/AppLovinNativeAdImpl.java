// Stand-in for an internal class of the AppLovin SDK (not served here): the app's dispatch
// switches post its calls; no ad is ever loaded or shown, so they do nothing.
package com.applovin.impl.sdk.nativeAd;

public class AppLovinNativeAdImpl implements AppLovinNativeAd {

    public static Object c(AppLovinNativeAdImpl ad, com.applovin.impl.v4_2 value) {
        return value;
    }
}
