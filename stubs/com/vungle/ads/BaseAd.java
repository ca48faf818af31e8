// Stand-in for an internal class of the Vungle SDK (not served here): no Vungle ad is ever loaded,
// so the calls the app's dispatch switches post do nothing.
package com.vungle.ads;

public class BaseAd {
    public static void a(BaseAd target) {
    }
}
