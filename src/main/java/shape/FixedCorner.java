/*
 * Returns the same radius for every shape size and density.
 */
package shape;

import org.jetbrains.annotations.NotNull;

import app.ui.geometry.Size;
import app.ui.unit.Density;

/**
 * A corner with a fixed radius in pixels.
 */
public final class FixedCorner implements FloatEvaluator {
    public final float radius;

    public FixedCorner(float radius) {
        this.radius = radius;
    }

    @Override
    public float evaluate(long size, @NotNull Density density) {
        // The radius may exceed the shape; FourCornerShape.outline caps it at half the shorter
        // side.
        return radius;
    }
}
