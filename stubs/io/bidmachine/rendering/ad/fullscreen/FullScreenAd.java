// Stand-in for the BidMachine SDK's full-screen ad renderer (the SDK is not served here):
// BidMachine never fills here, so no full-screen ad is shown and no error is reported.
package io.bidmachine.rendering.ad.fullscreen;

import io.bidmachine.rendering.model.Error;

public class FullScreenAd {
    public static void i(FullScreenAd ad, Error error) {
    }

    public static void p(FullScreenAd ad) {
    }

    public static void n(FullScreenAd target) {
    }
}
