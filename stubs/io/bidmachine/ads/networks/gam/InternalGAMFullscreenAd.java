// Stand-in for an internal class of the BidMachine SDK (not served here): no BidMachine ad is ever
// loaded, so the calls the app's dispatch switches post do nothing.
package io.bidmachine.ads.networks.gam;

import android.app.Activity;

public class InternalGAMFullscreenAd {
    public static void h(InternalGAMFullscreenAd ad, Activity activity, InternalGAMFullscreenAdPresentListener listener) {
    }
}
