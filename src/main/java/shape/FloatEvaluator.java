package shape;

import metrics.DensityProvider;

import org.jetbrains.annotations.NotNull;

public interface FloatEvaluator {
    /**
     * size is packed into a long rather than passed as two floats.
     */
    float evaluate(long size, @NotNull DensityProvider density);
}
