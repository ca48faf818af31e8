// Stand-in for an internal class of the BidMachine SDK (not served here): no BidMachine ad is ever
// loaded, so nothing is made.
package io.bidmachine.ads.networks.gam;

public class InternalGAMAd {
    public static Object f(InternalGAMAd ad) {
        return null;
    }

    public static void c(InternalGAMAd target) {
    }
}
