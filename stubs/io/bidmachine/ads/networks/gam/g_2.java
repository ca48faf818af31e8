// Stand-in for an internal class of the BidMachine SDK (not served here): no BidMachine ad is ever
// requested, so nothing is made.
package io.bidmachine.ads.networks.gam;

import io.bidmachine.NetworkAdUnit;

public class g_2 {
    public static Object b(NetworkAdUnit adUnit) {
        return null;
    }
}
