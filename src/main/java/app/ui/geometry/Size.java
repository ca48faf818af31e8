/*
 * Static helpers for a size stored as two floats in one long, so a size travels as a primitive
 * value. of writes one, and width and height read its halves back.
 */
package app.ui.geometry;

import ads.util.FloatPacking;

/**
 * A width and a height in pixels, packed into one long (width high, height low).
 */
public final class Size {

    /** Both axes NaN mark a size that has not been given. */
    public static final long UNSPECIFIED = FloatPacking.pack(Float.NaN, Float.NaN);

    private Size() {
    }

    public static long of(float width, float height) {
        return FloatPacking.pack(width, height);
    }

    /**
     * For UNSPECIFIED this gives NaN.
     */
    public static float width(long size) {
        return FloatPacking.first(size);
    }

    public static float height(long size) {
        return FloatPacking.second(size);
    }
}
