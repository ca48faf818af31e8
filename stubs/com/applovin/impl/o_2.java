// Stand-in for an internal class of the AppLovin SDK (not served here): no AppLovin ad or debugger
// runs, so the calls posted to it do nothing.
package com.applovin.impl;

import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;

public class o_2 {
    public static void c(l adUnit, com.applovin.impl.sdk.j_2 sdk, MaxDebuggerAdUnitDetailActivity activity) {
    }
    public static void d(o_2 target, java.util.List<?> items, com.applovin.impl.sdk.j_2 sdk, d2_2 network, j2_2 credential) {
    }
}
