// Stand-in for an internal class of the Vungle SDK (not served here): no such ad is ever loaded,
// so the calls the app's dispatch switches post do nothing.
package com.vungle.ads.internal;

import com.vungle.ads.BidTokenCallback;
import bidtoken.BidTokenResult;

public class VungleInternal {
    public static void a(BidTokenCallback callback, BidTokenResult result) {
    }
}
