/*
 * Non-instantiable. getWidth shifts out the high 32 bits and getHeight masks the low 32 bits, and
 * each result is read as float bits.
 */
package geometry;

/**
 * A width and height packed in one long: the width's float bits in the high 32 bits, the
 * height's in the low 32 bits.
 */
public final class PackedSize {
    private PackedSize() {
    }

    public static float getWidth(long packedSize) {
        return Float.intBitsToFloat((int) (packedSize >> 32));
    }

    public static float getHeight(long packedSize) {
        return Float.intBitsToFloat((int) (packedSize & 0xFFFFFFFFL));
    }
}
