// Stand-in for an internal class of the Vungle SDK (not served here): no Vungle ad is ever loaded,
// so the calls the app's dispatch switches post do nothing.
package com.vungle.ads;

public class BaseFullscreenAd$play$2 {
    public static void a(BaseFullscreenAd ad) {
    }
    public static void b(BaseFullscreenAd ad) {
    }
    public static void f(BaseFullscreenAd ad, VungleError error) {
    }

    public static void g(BaseFullscreenAd target) {
    }

    public static void e(BaseFullscreenAd target) {
    }
}
