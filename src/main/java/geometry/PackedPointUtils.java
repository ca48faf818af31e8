/*
 * The static helpers read and build packed points, and the instance only wraps one packed value. x
 * and y are aliases of getX and getY.
 */
package geometry;

/**
 * A point packed in one long: the x coordinate's float bits in the high 32 bits, the y
 * coordinate's in the low 32 bits (the layout of {@link PackedSize}).
 */
public final class PackedPointUtils {
    public final long packed;

    public PackedPointUtils(long packed) {
        this.packed = packed;
    }

    public static float getX(long packedPoint) {
        // Shifting right and casting to int keeps just the high 32 bits, which are then read as
        // float bits.
        return Float.intBitsToFloat((int) (packedPoint >> 32));
    }

    public static float getY(long packedPoint) {
        // The mask keeps the low 32 bits, and the int cast passes them on unchanged.
        return Float.intBitsToFloat((int) (packedPoint & 0xFFFFFFFFL));
    }

    public static float x(long packedPoint) {
        return getX(packedPoint);
    }

    public static float y(long packedPoint) {
        return getY(packedPoint);
    }

    /** The sum of two points, coordinate by coordinate. */
    public static long plus(long a, long b) {
        float x = getX(a) + getX(b);
        float y = getY(a) + getY(b);
        // Repacks the sums the same way. The mask stops the sign-extended bits of a negative y's
        // int from overwriting x. Example: (1, 2) plus (3, 4) gives (4, 6).
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }
}
