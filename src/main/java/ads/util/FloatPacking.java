/*
 * Uses raw bit patterns, so NaN payloads and -0.0 survive a round trip exactly.
 */
package ads.util;

/**
 * Packs two floats into one long: the first in the high 32 bits, the second in the low 32 bits.
 */
public final class FloatPacking {

    private FloatPacking() {
    }

    public static long pack(float first, float second) {
        // Masking the second value's bits with 0xFFFFFFFFL stops a negative int from
        // sign-extending over the high half.
        return ((long) Float.floatToRawIntBits(first) << 32) | (Float.floatToRawIntBits(second) & 0xFFFFFFFFL);
    }

    public static float first(long packed) {
        return Float.intBitsToFloat((int) (packed >>> 32));
    }

    public static float second(long packed) {
        return Float.intBitsToFloat((int) (packed & 0xFFFFFFFFL));
    }
}
