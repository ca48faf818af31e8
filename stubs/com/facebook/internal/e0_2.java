// Stand-in for the Facebook SDK's small utility helpers (the SDK is not served here).
package com.facebook.internal;

public class e0_2 {
    /** Whether data processing is restricted: nothing is processed here. */
    public static boolean x() {
        return false;
    }

    public static boolean z(String value) {
        return value == null || value.length() == 0;
    }
}
