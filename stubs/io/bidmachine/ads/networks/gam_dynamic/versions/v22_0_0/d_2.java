// Stand-in for an internal class of the BidMachine SDK (not served here): no such ad is ever loaded,
// so the calls the app's dispatch switches post do nothing.
package io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0;

import com.google.android.gms.ads.AdValue;

public class d_2 {
    public static class c {
        public static void a(c target, AdValue value) {
        }
    }
}
