// Stand-in for an internal class of the Vungle SDK (not served here): no Vungle ad is ever loaded,
// so the calls the app's dispatch switches post do nothing.
package com.vungle.ads;

public class NativeAd$adPlayCallback$1 {
    public static void b(NativeAd ad, VungleError error) {
    }
    public static void e(NativeAd ad) {
    }

    public static void d(NativeAd target) {
    }

    public static void c(NativeAd target) {
    }
}
