// Stand-in for an internal class of the BidMachine SDK (not served here): no BidMachine ad is ever
// loaded, so the calls the app's dispatch switches post do nothing.
package io.bidmachine.ads.networks.gam_dynamic;

public class InternalAd {
    public static void a(InternalAd ad) {
    }

    public static Object g(InternalAd ad) {
        return null;
    }

    public static Object e(InternalAd ad, io.bidmachine.protobuf.Waterfall.Result.EstimatedPrice price) {
        return null;
    }

    public static Object f(InternalAd ad) {
        return null;
    }
}
