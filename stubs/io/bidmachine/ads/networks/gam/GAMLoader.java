// Stand-in for an internal class of the BidMachine SDK (not served here): no BidMachine ad is ever
// requested, so nothing is made.
package io.bidmachine.ads.networks.gam;

import io.bidmachine.NetworkAdUnit;

public class GAMLoader {
    public static Object c(NetworkAdUnit adUnit, InternalGAMAd ad) {
        return null;
    }
}
