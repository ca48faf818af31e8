// Stand-in for an internal class of the BidMachine SDK (not served here): no BidMachine ad is ever
// loaded, so nothing is made.
package io.bidmachine;

public class u0_2 {
    /** Hears that loading from the remote end failed. */
    public interface d_2 {
        void onLoadFromRemoteFailed(b_2 error);

        /** Hears that loading from the local store succeeded. */
        default void onLoadFromStoreSuccess(b_2 result) {
        }
    }

    public static class b_2 {
    }
}
