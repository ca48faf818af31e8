/*
 * UNSPECIFIED packs NaN into both halves of a size value.
 */
package app.ui.layout;

import ads.util.FloatPacking;

public final class SizeConstants {
    public static final int ZERO = 0;

    public static final long UNSPECIFIED = FloatPacking.pack(Float.NaN, Float.NaN);

}
