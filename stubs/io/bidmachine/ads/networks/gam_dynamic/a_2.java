// Stand-in for an internal class of the BidMachine SDK (not served here): no BidMachine ad is ever
// requested, so nothing is made.
package io.bidmachine.ads.networks.gam_dynamic;

import io.bidmachine.NetworkAdUnit;

public class a_2 {
    public static Object c(a_2 owner, NetworkAdUnit adUnit, InternalAd ad) {
        return null;
    }

    public static Object e(a_2 owner, NetworkAdUnit adUnit, InternalAd ad) {
        return null;
    }

    public static Object a(a_2 owner, InternalAd ad) {
        return null;
    }
}
