/*
 * Evaluates the time derivative of the motion that CriticalResidual measures, as a Kotlin
 * Function1 over a boxed time, so the two can be handed to code that takes functions.
 */
package spring;

import kotlin.jvm.functions.Function1;

/**
 * x'(t) for critically damped motion x(t) = (x0 + c·t)·e^(r·t).
 */
public final class CriticalDerivative implements Function1<Double, Double> {
    public final double coefficient;
    public final double root;
    public final double displacement;

    public CriticalDerivative(double coefficient, double root, double displacement) {
        this.coefficient = coefficient;
        this.root = root;
        this.displacement = displacement;
    }

    @Override
    public Double invoke(Double t) {
        // Product rule, factored: c·e^(r·t) + (x0 + c·t)·r·e^(r·t); for example c = 1, r = -2, x0
        // = 3, t = 0 gives (1·1 + 3·(-2))·1 = -5.
        return (coefficient * (root * t + 1.0) + displacement * root) * Math.exp(root * t);
    }
}
