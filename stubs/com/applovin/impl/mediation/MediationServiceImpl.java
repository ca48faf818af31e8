// Stand-in for AppLovin's mediation service (the SDK is not served here): no network adapter is
// ever loaded, so a signal handed back to it is dropped.
package com.applovin.impl.mediation;

import com.applovin.impl.q2_2;

public final class MediationServiceImpl {
    public static void d(MediationServiceImpl service, q2_2 adapter, com.applovin.impl.mediation.ads.a_2.a_3 listener,
            String signal) {
    }
}
