// Stand-in for the AppLovin SDK's AppLovinBidTokenCollectionListener (the SDK is not served here).
package com.applovin.sdk;

public interface AppLovinBidTokenCollectionListener {
    void onBidTokenCollected(String token);

    void onBidTokenCollectionFailed(String message);
}
