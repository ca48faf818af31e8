// Stand-in for BidMachine's MRAID ad view (the BidMachine SDK is not served here): no MRAID ad is
// ever shown, so its commands do nothing.
package io.bidmachine.iab.mraid;

public class MraidAdView {
    public static class e_2 {
        public static void a(e_2 target, String command) {
        }
    }

    public static void e(MraidAdView view, String command) {
    }
}
