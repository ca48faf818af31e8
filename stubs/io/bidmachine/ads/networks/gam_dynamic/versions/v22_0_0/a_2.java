// Stand-in for an internal class of the BidMachine SDK (not served here): no BidMachine ad is ever
// loaded, so the calls posted to it do nothing.
package io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0;

import com.google.android.gms.ads.AdValue;

public class a_2 {
    public static class b_2 {
        public static void a(b_2 target) {
        }
    }

    public static class c {
        public static void a(c target, AdValue value) {
        }
    }
}
