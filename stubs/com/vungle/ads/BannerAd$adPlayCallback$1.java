// Stand-in for an internal class of the Vungle SDK (not served here): no Vungle ad is ever loaded,
// so the calls the app's dispatch switches post do nothing.
package com.vungle.ads;

public class BannerAd$adPlayCallback$1 {
    public static void c(BannerAd ad) {
    }

    public static void e(BannerAd target) {
    }
    public static void b(BannerAd ad, VungleError error) {
    }

    public static void f(BannerAd target) {
    }

    public static void a(BannerAd target) {
    }
}
