// Stand-in for the AppLovin SDK's AppLovinAdVideoPlaybackListener (the SDK is not served here).
package com.applovin.sdk;

public interface AppLovinAdVideoPlaybackListener {
    void videoPlaybackBegan(AppLovinAd ad);
}
