// Stand-in for an internal protobuf helper of Play Billing (not served here): the encoded size of a
// field tag.
package com.google.android.gms.internal.play_billing;

public final class zzgr {
    /** Bytes taken by the varint of the field number shifted past the 3 wire-type bits. */
    public static int zzz(int fieldNumber) {
        int value = fieldNumber << 3;
        int size = 1;
        while ((value & ~0x7F) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }
}
