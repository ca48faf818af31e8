// Stand-in for an internal class of the AppLovin SDK (not served here): the app's dispatch
// switches post its calls; no ad is ever loaded or shown, so they do nothing.
package com.applovin.impl.sdk.network;

import com.applovin.sdk.AppLovinPostbackListener;

public class b_2 {
    /** Postbacks are never sent here: the listener hears of the failure. */
    public static void a(b_2 service, d_2 request, AppLovinPostbackListener listener) {
        if (listener != null) {
            listener.onPostbackFailure(null, -1);
        }
    }
}
