// Stand-in for a check helper inside Play Billing (the billing library is not served here).
package com.google.android.gms.internal.play_billing;

public final class zzbe {
    private zzbe() {}

    /** Throws with the message when the value is null. */
    public static void zzc(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
