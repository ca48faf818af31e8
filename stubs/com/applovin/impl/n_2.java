// Stand-in for an internal class of the AppLovin SDK (not served here): no AppLovin ad or debugger
// runs, so the calls posted to it do nothing.
package com.applovin.impl;

import com.applovin.mediation.MaxDebuggerWaterfallSegmentsActivity;

public class n_2 {
    public static void b(l item, d2_2 network, com.applovin.impl.sdk.j_2 sdk, MaxDebuggerWaterfallSegmentsActivity activity) {
    }

    public static void d(n_2 owner, com.applovin.impl.sdk.j_2 sdk, l item, d2_2 network, j2_2 credential) {
    }
}
