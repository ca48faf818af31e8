// Stand-in for an internal class of the AppLovin SDK (not served here): no AppLovin ad runs, so the
// calls posted to it do nothing.
package com.applovin.impl.sdk;

import com.applovin.impl.s_2;

public class d_2 {
    public static void c(d_2 owner, a_2 ad, c.a_2 extra, s_2 view, com.applovin.impl.sdk.ad.b_2 adSpec, String text) {
    }

    public static class a_2 {
    }
}
