// Stand-in for an internal class of the BidMachine SDK (not served here): no BidMachine ad is ever
// requested, so nothing is made.
package io.bidmachine.ads.networks.gam_dynamic;

import io.bidmachine.NetworkAdUnit;

public class j_2 {
    public static Object a(NetworkAdUnit adUnit) {
        return null;
    }

    public static Object b(NetworkAdUnit adUnit) {
        return null;
    }
}
