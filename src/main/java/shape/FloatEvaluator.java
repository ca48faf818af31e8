/*
 * Computes a float from a size, given as a long, and a density.
 */
package shape;

import app.ui.unit.Density;

import org.jetbrains.annotations.NotNull;

public interface FloatEvaluator {
    float evaluate(long size, @NotNull Density density);
}
