// Stand-in for an internal class of the BidMachine SDK (not served here): no BidMachine ad is ever
// loaded, so nothing is made.
package io.bidmachine.ads.networks.gam_dynamic;

public class WaterfallLoader {
    public static Object a(WaterfallLoader loader) {
        return null;
    }

    public static void c(WaterfallLoader loader, io.bidmachine.protobuf.Waterfall.Configuration.AdUnit adUnit) {
    }

    public static Object f(WaterfallLoader loader) {
        return null;
    }
}
