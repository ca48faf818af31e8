// Stand-in for an internal class of the AppLovin SDK (not served here): the app's dispatch
// switches post its calls; no ad is ever loaded or shown, so they do nothing.
package com.applovin.impl.mediation.ads;

import com.applovin.impl.s2_2;

public class MaxAdViewImpl {
    public static void b(MaxAdViewImpl ad, s2_2 request) {
    }

    public static void l(MaxAdViewImpl ad, s2_2 request) {
    }
}
