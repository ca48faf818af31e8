// Stand-in for an internal class of the BidMachine SDK (not served here): no BidMachine ad is ever
// requested, so nothing is made.
package io.bidmachine;

public class k_2 {
    public static Object b(i_2 owner) {
        return null;
    }
}
