// Stand-in for an internal class of the BidMachine SDK (not served here): its start-up step has
// nothing to start.
package io.bidmachine;

public class z_2 {
    public static void d(android.content.Context context) {
    }
}
