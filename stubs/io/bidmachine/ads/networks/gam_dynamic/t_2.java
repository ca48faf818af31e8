// Stand-in for an internal class of the BidMachine SDK (not served here): no BidMachine ad is ever
// loaded, so nothing is made.
package io.bidmachine.ads.networks.gam_dynamic;

public class t_2 {
    public static Object e(t_2 target) {
        return null;
    }

    public static Object d(t_2 target) {
        return null;
    }

    public static Object g(t_2 target, long value) {
        return null;
    }
}
