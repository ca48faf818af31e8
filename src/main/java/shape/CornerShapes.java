/*
 * Supplies four-corner shapes: Default rounds every corner by 50 percent, and rounded uses the
 * same fixed radius on every corner.
 */
package shape;

import org.jetbrains.annotations.NotNull;

public final class CornerShapes {

    @NotNull
    public static final FourCornerShape Default;

    static {
        PercentCorner size = new PercentCorner(50);
        Default = new FourCornerShape(size, size, size, size);
    }

    @NotNull
    public static final FourCornerShape rounded(float radius) {
        FixedCorner corner = new FixedCorner(radius);
        return new FourCornerShape(corner, corner, corner, corner);
    }
}
