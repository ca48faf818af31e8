// Stand-in for an internal class of the BidMachine SDK (not served here): no BidMachine ad is ever
// requested, so nothing is made.
package io.bidmachine;

import io.bidmachine.utils.BMError;

public class AdRequest {
    public static Object e() {
        return null;
    }

    public static Object f(i_2 owner) {
        return null;
    }

    public static Object c(BMError error) {
        return null;
    }

    public static Object i(Object networkConfig, String value) {
        return null;
    }

    public static Object h(AdRequest request, Object value) {
        return null;
    }

    public static Object b(String owner, Double value) {
        return null;
    }
}
