// Stand-in for an internal class of the BidMachine SDK (not served here): no native ad media is
// ever shown, so nothing is made.
package io.bidmachine.nativead.view;

public class MediaView$h {
    public static Object c(int value) {
        return null;
    }
}
