/*
 * Evaluates two-exponential spring displacement plus a fixed offset as a Kotlin Function1; it is
 * zero where x(t) equals -delta, and at t = 0 it equals c1 + c2 + delta.
 */
package spring;

import kotlin.jvm.functions.Function1;

/**
 * x(t) + delta for overdamped motion x(t) = c1·e^(r1·t) + c2·e^(r2·t); its root is the time at
 * which the spring settles within delta.
 */
public final class OverdampedResidual implements Function1<Double, Double> {
    public final double firstCoefficient;
    public final double firstRoot;
    public final double secondCoefficient;
    public final double secondRoot;
    public final double delta;

    public OverdampedResidual(double firstCoefficient, double firstRoot, double secondCoefficient, double secondRoot, double delta) {
        this.firstCoefficient = firstCoefficient;
        this.firstRoot = firstRoot;
        this.secondCoefficient = secondCoefficient;
        this.secondRoot = secondRoot;
        this.delta = delta;
    }

    @Override
    public Double invoke(Double t) {
        // Unboxing t throws NullPointerException on null; for example c1 = 2, r1 = -1, c2 = 0,
        // delta = -1 gives 2·e^(-t) - 1, which is zero at t = ln 2 ≈ 0.693.
        return firstCoefficient * Math.exp(firstRoot * t) + secondCoefficient * Math.exp(secondRoot * t) + delta;
    }
}
