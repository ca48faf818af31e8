// Stand-in for the AppLovin SDK's AppLovinPostbackListener (the SDK is not served here).
package com.applovin.sdk;

public interface AppLovinPostbackListener {
    void onPostbackFailure(String url, int errorCode);
}
