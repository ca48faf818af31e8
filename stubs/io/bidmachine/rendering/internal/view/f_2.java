// Stand-in for an internal view helper of the BidMachine SDK (the SDK is not served here):
// BidMachine never fills here, so there is nothing for it to do.
package io.bidmachine.rendering.internal.view;

public class f_2 {
    public static void f(f_2 helper) {
    }
}
