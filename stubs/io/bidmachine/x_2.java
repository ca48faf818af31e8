// Stand-in for an internal class of the BidMachine SDK (not served here): no BidMachine ad is ever
// requested, so nothing is made.
package io.bidmachine;

import io.bidmachine.utils.BMError;

public class x_2 {
    public static Object c(BMError error) {
        return null;
    }

    public static Object a(int kind, BMError error) {
        return null;
    }
}
