// Stand-in for the AppLovin SDK's AppLovinAdClickListener (the SDK is not served here).
package com.applovin.sdk;

public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
