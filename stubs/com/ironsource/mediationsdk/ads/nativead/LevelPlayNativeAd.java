// Stand-in for an internal class of the ironSource SDK (not served here): no ironSource ad is ever
// loaded, so the calls the app's dispatch switches post do nothing.
package com.ironsource.mediationsdk.ads.nativead;

public class LevelPlayNativeAd {
    public static void d(LevelPlayNativeAd ad) {
    }

    public static void b(LevelPlayNativeAd ad, com.ironsource.mediationsdk.logger.IronSourceError error) {
    }
}
