// Stand-in for the Facebook SDK's argument checks (the SDK is not served here).
package com.facebook.internal;

public class f0_2 {
    public static void d(Object value) {
        if (value == null) {
            throw new NullPointerException("Argument cannot be null");
        }
    }
}
