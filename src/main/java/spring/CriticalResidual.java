/*
 * Evaluates spring displacement plus a fixed offset as a Kotlin Function1, so that the time where
 * it crosses zero is where x(t) equals -delta.
 */
package spring;

import kotlin.jvm.functions.Function1;

/**
 * x(t) + delta for critically damped motion x(t) = (x0 + c·t)·e^(r·t); its root is the time at
 * which the spring settles within delta.
 */
public final class CriticalResidual implements Function1<Double, Double> {
    public final double displacement;
    public final double coefficient;
    public final double root;
    public final double delta;

    public CriticalResidual(double displacement, double coefficient, double root, double delta) {
        this.displacement = displacement;
        this.coefficient = coefficient;
        this.root = root;
        this.delta = delta;
    }

    @Override
    public Double invoke(Double t) {
        // Unboxing t throws NullPointerException on a null argument; for example x0 = 1, c = 0, r
        // = -1, delta = -0.5 gives e^(-t) - 0.5, which is zero at t = ln 2 ≈ 0.693.
        return (displacement + coefficient * t) * Math.exp(root * t) + delta;
    }
}
