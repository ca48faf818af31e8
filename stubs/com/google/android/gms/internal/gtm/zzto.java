// Stand-in for a protobuf size helper inside Google Play services (the SDK is not served here):
// only the call the app makes, the number of bytes an int takes as a base-128 varint.
package com.google.android.gms.internal.gtm;

public final class zzto {
    private zzto() {
    }

    public static int zzD(int value) {
        if ((value & 0xFFFFFF80) == 0) return 1;
        if ((value & 0xFFFFC000) == 0) return 2;
        if ((value & 0xFFE00000) == 0) return 3;
        if ((value & 0xF0000000) == 0) return 4;
        return 5;
    }
}
