// Stand-in for an internal class of the Vungle SDK (not served here): no Vungle ad is ever loaded,
// so the calls the app's dispatch switches post do nothing.
package com.vungle.ads.internal;

public class BannerAdImpl$adPlayCallback$1 {
    public static void b(BannerAdImpl ad) {
    }
    public static void d(BannerAdImpl ad) {
    }
    public static void e(BannerAdImpl ad, com.vungle.ads.VungleError error) {
    }

    public static void a(BannerAdImpl target) {
    }
}
