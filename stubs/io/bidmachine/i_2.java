// Stand-in for an internal class of the BidMachine SDK (not served here): no BidMachine ad is ever
// requested, so nothing is made.
package io.bidmachine;

import io.bidmachine.utils.BMError;

public class i_2 {
    public static Object g(i_2 owner) {
        return null;
    }

    public static void a(i_2 owner) {
    }

    public static class d_2 {
        public static void i(BMError error, AdProcessCallback callback) {
        }

        public static Object k(d_2 target, i_2 owner) {
            return null;
        }
    }
}
