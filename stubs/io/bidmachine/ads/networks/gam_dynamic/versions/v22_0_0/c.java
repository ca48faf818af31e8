// Stand-in for an internal class of the BidMachine SDK (not served here): no BidMachine ad is ever
// loaded, so the calls posted to it do nothing.
package io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0;

import com.google.android.gms.ads.LoadAdError;

public class c {
    public static class c_2 {
        public static void a(c_2 target, com.google.android.gms.ads.AdValue value) {
        }
    }

    public static class b_2 {
        public static void a(b_2 target, LoadAdError error) {
        }
    }
}
