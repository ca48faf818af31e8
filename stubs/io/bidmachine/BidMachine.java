// Stand-in for the BidMachine SDK entry class (not served here): no BidMachine ad is ever
// requested, so nothing is made.
package io.bidmachine;

public class BidMachine {
    public static Object f(Boolean value) {
        return null;
    }
}
