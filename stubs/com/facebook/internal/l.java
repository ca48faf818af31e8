// Stand-in for an internal class of the Facebook SDK (not served here): the SDK is never
// initialised in this build, so nothing is sent to Facebook.
package com.facebook.internal;

public class l {
    public interface a_2 {
        void f(boolean enabled);
    }
}
