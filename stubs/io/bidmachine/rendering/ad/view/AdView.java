// Stand-in for the BidMachine SDK's ad view (the SDK is not served here): BidMachine never fills
// here, so no ad view is ever shown or refreshed.
package io.bidmachine.rendering.ad.view;

public class AdView {
    public static void s(AdView view) {
    }

    public static void o(AdView target) {
    }
    public static void u(AdView view) {
    }
}
