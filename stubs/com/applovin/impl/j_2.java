// Stand-in for an internal class of the AppLovin SDK (not served here): no AppLovin ad or debugger
// runs, so the calls posted to it do nothing.
package com.applovin.impl;

import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;

public class j_2 {
    public static void b(j2_2 layout, l item, m_2 listener, com.applovin.impl.sdk.j_2 sdk, MaxDebuggerAdUnitDetailActivity activity) {
    }

    public static void c(j_2 owner, com.applovin.impl.sdk.j_2 sdk, l item, m_2 listener, d2_2 value, j2_2 layout) {
    }
}
