// Stand-in for an internal class of the BidMachine SDK (not served here): no BidMachine ad is ever
// requested, so nothing is made.
package io.bidmachine;

public class d0_2 {
    public static Object b(String token) {
        return null;
    }

    public static Object c(BidToken token) {
        return null;
    }

    public static class b_2 {
        public static Object a(BidToken token) {
            return null;
        }
    }
}
