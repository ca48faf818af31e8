/*
 * Evaluates the time derivative of the two-exponential motion that OverdampedResidual measures, as
 * a Kotlin Function1 over a boxed time, each term scaled by its own root.
 */
package spring;

import kotlin.jvm.functions.Function1;

/**
 * x'(t) for overdamped motion x(t) = c1·e^(r1·t) + c2·e^(r2·t).
 */
public final class OverdampedDerivative implements Function1<Double, Double> {
    public final double firstCoefficient;
    public final double firstRoot;
    public final double secondCoefficient;
    public final double secondRoot;

    public OverdampedDerivative(double firstCoefficient, double firstRoot, double secondCoefficient, double secondRoot) {
        this.firstCoefficient = firstCoefficient;
        this.firstRoot = firstRoot;
        this.secondCoefficient = secondCoefficient;
        this.secondRoot = secondRoot;
    }

    @Override
    public Double invoke(Double t) {
        // For example c1 = 1, r1 = -1, c2 = -1, r2 = -3, t = 0 gives 1·(-1)·1 + (-1)·(-3)·1 = 2.
        return firstCoefficient * firstRoot * Math.exp(firstRoot * t) + secondCoefficient * secondRoot * Math.exp(secondRoot * t);
    }
}
