// Stand-in for an internal class of the AppLovin SDK (not served here): the app's dispatch
// switches post its calls; no ad is ever loaded or shown, so they do nothing.
package com.applovin.impl.sdk.ad;

import com.applovin.impl.v4_2;

public class b_2 {
    public static Object B(v4_2 value) {
        return value;
    }

    public static Object v(b_2 ad, v4_2 value) {
        return value;
    }
}
