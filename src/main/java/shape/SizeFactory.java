/*
 * Packs two floats into one long without allocating an object.
 */
package shape;

/**
 * Makes the packed sizes that geometry.PackedSize reads: the width's float bits in the high 32
 * bits, the height's in the low 32 bits.
 */
public final class SizeFactory {
    private SizeFactory() {
    }

    public static long create(float width, float height) {
        // The mask stops the height's sign bit from extending over the width's half. Example:
        // 1.0f, 2.0f give 0x3F80000040000000.
        return ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 0xFFFFFFFFL);
    }
}
