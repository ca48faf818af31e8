/*
 * Derives a corner radius from the shape's size as a percentage of its shorter side; density is
 * not used.
 */
package shape;

import org.jetbrains.annotations.NotNull;

import app.ui.geometry.Size;
import app.ui.unit.Density;

/**
 * A corner whose radius is a percentage (0 to 100) of the shape's shorter side.
 */
public final class PercentCorner implements FloatEvaluator {
    public final int percent;

    public PercentCorner(int percent) {
        this.percent = percent;
    }

    @Override
    public float evaluate(long size, @NotNull Density density) {
        // Example: 200 x 80 at 25 gives 80 * 0.25 = 20. The float division keeps values below 100
        // from truncating to 0.
        return Math.min(Size.width(size), Size.height(size)) * (percent / 100.0f);
    }
}
