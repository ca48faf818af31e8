// Stand-in for an internal class of the AppLovin SDK (not served here): no AppLovin ad runs, so the
// calls posted to it do nothing.
package com.applovin.impl.sdk;

public class c {
    /** Hears an ad spec with a text. */
    public interface c_2 {
        void a(com.applovin.impl.sdk.ad.b_2 adSpec, String text);
    }

    public static class a_2 {
    }
}
