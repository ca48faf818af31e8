// Stand-in for an internal class of the BidMachine SDK (not served here): no BidMachine ad is ever
// loaded, so the calls posted to it do nothing.
package io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0;

import com.google.android.gms.ads.LoadAdError;

public class d_2 {
    public static class b_2 {
        public static void a(b_2 target, com.google.android.gms.ads.rewarded.RewardedAd ad) {
        }

        public static void b(b_2 target, LoadAdError error) {
        }
    }
}
