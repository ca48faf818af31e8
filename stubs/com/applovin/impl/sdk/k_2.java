// Stand-in for an internal class of the AppLovin SDK (not served here): the app's dispatch
// switches post its calls; no ad is ever loaded or shown, so they do nothing.
package com.applovin.impl.sdk;

import com.applovin.sdk.AppLovinBidTokenCollectionListener;

public class k_2 {
    /** No bid token is made without the SDK: the listener hears of the failure. */
    public static void b(k_2 collector, AppLovinBidTokenCollectionListener listener) {
        if (listener != null) {
            listener.onBidTokenCollectionFailed("AppLovin SDK is not available");
        }
    }
}
