// Stand-in for an internal class of the Facebook SDK (not served here): the SDK is never
// initialised in this build, so nothing is sent to Facebook.
package com.facebook;

public class k_2 {
    /** Whether app events are logged automatically: never, as the SDK is absent. */
    public static boolean c() {
        return false;
    }
}
