// Stand-in for an internal class of the BidMachine SDK (not served here): no such ad is ever loaded,
// so the calls the app's dispatch switches post do nothing.
package io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

public class c {
    public static class b_2 {
        public static void b(b_2 target, AdManagerInterstitialAd ad) {
        }
    }
}
