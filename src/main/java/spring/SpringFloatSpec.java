/*
 * Describes a spring animation on floats. It keeps one Response holding the damping ratio, natural
 * frequency and target, and asks it for a packed value and velocity at a given play time. The
 * value and velocity getters both write the target into that shared Response before computing.
 * getDurationNanos finds the time the motion takes to stay within threshold of the target by
 * solving the damped-oscillator equation for its settling time and then refining it numerically.
 * Start velocity is always zero.
 */
package spring;

import org.jetbrains.annotations.NotNull;

public final class SpringFloatSpec implements FloatSpec {

    public final float threshold;

    @NotNull
    public final Response spring;

    /**
     * Passes defaults mask 7, so all three defaults apply: damping ratio 1, stiffness 1500 and
     * threshold 0.01.
     */
    public SpringFloatSpec() {
        this(0.0F, 0.0F, 7);
    }

    public SpringFloatSpec(float dampingRatio, float stiffness, float threshold) {
        this.threshold = threshold;
        // The Response starts with target 1, natural frequency sqrt(50) and damping 1 before the
        // arguments replace them.
        spring = new Response();
        spring.targetValue = 1.0F;
        spring.naturalFrequency = Math.sqrt(50D);
        spring.dampingRatio = 1.0F;
        // A negative damping ratio throws before anything is stored; 0 is accepted.
        if (dampingRatio < 0.0F) {
            throw new IllegalArgumentException("Damping ratio must be non-negative");
        }
        spring.dampingRatio = dampingRatio;
        spring.initialized = false;
        // The stiffness held so far is checked, not the new one.
        if ((float) (spring.naturalFrequency * spring.naturalFrequency) <= 0.0F) {
            throw new IllegalArgumentException("Spring stiffness constant must be positive.");
        }
        // Stiffness is stored as its square root, the natural frequency; e.g. 1500 gives about
        // 38.73.
        spring.naturalFrequency = Math.sqrt(stiffness);
        spring.initialized = false;
    }

    // Bits of defaults pick the default damping ratio, stiffness and threshold.
    public SpringFloatSpec(float dampingRatio, float stiffness, int defaults) {
        // Bit 1 picks damping 1, bit 2 picks stiffness 1500 and bit 4 picks threshold 0.01; with
        // bit 4 clear the threshold is 0. E.g. defaults 2 keeps the given damping ratio, uses
        // stiffness 1500 and sets threshold 0.
        this((defaults & 1) == 0 ? dampingRatio : 1.0F, (defaults & 2) == 0 ? stiffness : 1500F, (defaults & 4) != 0 ? 0.01F : 0.0F);
    }

    @Override
    public final float getStartVelocity(float initialValue, float targetValue, float initialVelocity) {
        return 0.0F;
    }

    @Override
    public final float getValueFromNanos(long playTimeNanos, float initialValue, float targetValue, float initialVelocity) {
        // Dividing by 1,000,000 turns nanoseconds into whole milliseconds and drops the remainder;
        // e.g. 16,999,999 ns becomes 16 ms.
        long playTimeMillis = playTimeNanos / 0xf4240L;
        Response response = spring;
        // The target is written into the shared Response before each computation, so it always
        // matches the latest call.
        response.targetValue = targetValue;
        // The value is packed in the high 32 bits.
        return Float.intBitsToFloat((int) (response.computeState(initialValue, initialVelocity, playTimeMillis) >> 32));
    }

    @Override
    public final float getVelocityFromNanos(long playTimeNanos, float initialValue, float targetValue, float initialVelocity) {
        // Same millisecond truncation and target update as getValueFromNanos; only the half of the
        // packed result that is read differs.
        long playTimeMillis = playTimeNanos / 0xf4240L;
        Response response = spring;
        response.targetValue = targetValue;
        // The velocity is packed in the low 32 bits.
        return Float.intBitsToFloat((int) (0x00000000ffffffffL & response.computeState(initialValue, initialVelocity, playTimeMillis)));
    }

    @Override
    public final long getDurationNanos(float initialValue, float targetValue, float initialVelocity) {
        Response response = spring;
        double naturalFrequency = response.naturalFrequency;
        float dampingRatio = response.dampingRatio;
        float threshold = this.threshold;
        // Stiffness is recovered as the square of the natural frequency, rounded through float.
        double stiffness = (float) (naturalFrequency * naturalFrequency);
        double damping = dampingRatio;
        // Velocity and displacement are divided by threshold, so the settling test compares
        // against 1 (delta); e.g. displacement 0.5 with threshold 0.01 becomes 50.
        double velocity = initialVelocity / threshold;
        double displacement = (initialValue - targetValue) / threshold;
        double delta = 1.0F;
        // The damping coefficient is 2·zeta·sqrt(k). With zeta 1 and k 1500 it is about 77.46, and
        // the discriminant c² − 4k is then 0, the critically damped case.
        double dampingCoefficient = damping * 2.0 * Math.sqrt(stiffness);
        double negatedCoefficient = -dampingCoefficient;
        double discriminant = dampingCoefficient * dampingCoefficient - 4.0 * stiffness;

        // Roots of the characteristic equation of the spring.
        ComplexDouble firstRoot;
        // A negative discriminant makes the roots complex, so its square root goes into the
        // imaginary part.
        if (discriminant < 0.0) {
            firstRoot = new ComplexDouble(0.0, Math.sqrt(Math.abs(discriminant)));
        } else {
            firstRoot = new ComplexDouble(Math.sqrt(discriminant), 0.0);
        }
        // The first root is (−c + sqrt(disc))/2; the second, built below, is (−c − sqrt(disc))/2,
        // with both parts of the square root negated.
        firstRoot.real = (firstRoot.real + negatedCoefficient) / 2.0;
        firstRoot.imaginary /= 2.0;
        ComplexDouble secondRoot;
        if (discriminant < 0.0) {
            secondRoot = new ComplexDouble(0.0, Math.sqrt(Math.abs(discriminant)));
        } else {
            secondRoot = new ComplexDouble(Math.sqrt(discriminant), 0.0);
        }
        double secondRootReal = secondRoot.real;
        double sign = -1;
        double scaledImaginary = secondRoot.imaginary * sign;
        secondRoot.real = (secondRootReal * sign + negatedCoefficient) / 2.0;
        secondRoot.imaginary = scaledImaginary / 2.0;

        long durationMillis;
        // No displacement and no velocity means the spring is already at rest, so the duration is
        // zero.
        if (displacement == 0.0 && velocity == 0.0) {
            durationMillis = 0L;
        } else {
            // The problem is mirrored so displacement is positive, and velocity flips sign with
            // it.
            if (displacement < 0.0) {
                velocity = -velocity;
            }
            double absDisplacement = Math.abs(displacement);
            double step = Double.MAX_VALUE;
            double time;
            // Overdamped case, x(t) = c1·e^(r1 t) + c2·e^(r2 t). Each term's time to fall to 1 is
            // estimated, and the larger finite estimate is kept.
            if (damping > 1.0) {
                double firstReal = firstRoot.real;
                double secondReal = secondRoot.real;
                double realDifference = firstReal - secondReal;
                double secondCoefficient = (firstReal * absDisplacement - velocity) / realDifference;
                double firstCoefficient = absDisplacement - secondCoefficient;
                time = Math.log(Math.abs(delta / firstCoefficient)) / firstReal;
                double otherTime = Math.log(Math.abs(delta / secondCoefficient)) / secondReal;
                if (Double.isInfinite(time) || Double.isNaN(time)) {
                    time = otherTime;
                } else if (!Double.isInfinite(otherTime) && !Double.isNaN(otherTime)) {
                    time = Math.max(time, otherTime);
                }
                double firstProduct = firstCoefficient * firstReal;
                // Time of the extremum, where c1·r1·e^(r1 t) + c2·r2·e^(r2 t) is zero; a positive
                // time means the curve overshoots before settling.
                double peakTime = Math.log(firstProduct / (-secondCoefficient * secondReal)) / (secondReal - firstReal);
                if (!Double.isNaN(peakTime) && !(peakTime <= 0.0)) {
                    if (peakTime > 0.0) {
                        double firstTerm = Math.exp(firstReal * peakTime) * firstCoefficient;
                        // If the overshoot stays above −1, the crossing to solve for is +1, so
                        // delta flips sign. Otherwise Newton starts at the inflection point, where
                        // c1·r1²·e^(r1 t) + c2·r2²·e^(r2 t) is zero.
                        if (-(Math.exp(peakTime * secondReal) * secondCoefficient + firstTerm) < delta) {
                            if (secondCoefficient > 0.0 && firstCoefficient < 0.0) {
                                time = 0.0;
                            }
                            delta = -delta;
                        } else {
                            time = Math.log(-(secondCoefficient * secondReal * secondReal) / (firstProduct * firstReal)) / realDifference;
                        }
                    } else {
                        time = Math.log(-(secondCoefficient * secondReal * secondReal) / (firstProduct * firstReal)) / realDifference;
                    }
                } else {
                    // No positive extremum means no overshoot, so the crossing sought is +1.
                    delta = -delta;
                }
                OverdampedResidual residual = new OverdampedResidual(firstCoefficient, firstReal, secondCoefficient, secondReal, delta);
                OverdampedDerivative derivative = new OverdampedDerivative(firstCoefficient, firstReal, secondCoefficient, secondReal);
                // Refines the settling time with Newton's method.
                if (!(Math.abs(((Number) residual.invoke(Double.valueOf(time))).doubleValue()) < 0.0001)) {
                    int iterations = 0;
                    while (step > 0.001 && iterations < 100) {
                        iterations++;
                        double next = time
                                - ((Number) residual.invoke(time)).doubleValue() / ((Number) derivative.invoke(time)).doubleValue();
                        step = Math.abs(time - next);
                        time = next;
                    }
                }
            } else if (damping < 1.0) {
                double real = firstRoot.real;
                double coefficient = (velocity - real * absDisplacement) / firstRoot.imaginary;
                time = Math.log(delta / Math.sqrt(coefficient * coefficient + absDisplacement * absDisplacement)) / real;
            } else {
                double real = firstRoot.real;
                double realDisplacement = real * absDisplacement;
                double coefficient = velocity - realDisplacement;
                time = Math.log(Math.abs(delta / absDisplacement)) / real;
                double logValue;
                double logDelta = logValue = Math.log(Math.abs(delta / coefficient));
                // Six fixed-point steps of L = ln|1/c| − ln|L/r| approximate r·t where |c·t·e^(r
                // t)| equals 1; the time is then L/r.
                for (int i = 0; i < 6; i++) {
                    logValue = logDelta - Math.log(Math.abs(logValue / real));
                }
                double otherTime = logValue / real;
                if (Double.isInfinite(time) || Double.isNaN(time)) {
                    time = otherTime;
                } else if (!Double.isInfinite(otherTime) && !Double.isNaN(otherTime)) {
                    time = Math.max(time, otherTime);
                }
                // The extremum is where the derivative (c + r(x0 + c·t))·e^(r t) is zero, that is
                // t = −(r·x0 + c)/(r·c).
                double peakTime = -(realDisplacement + coefficient) / (real * coefficient);
                if (!Double.isNaN(peakTime) && !(peakTime <= 0.0)) {
                    if (peakTime > 0.0) {
                        double exponent = real * peakTime;
                        double displacementTerm = Math.exp(exponent) * absDisplacement;
                        if (-(Math.exp(exponent) * (peakTime * coefficient) + displacementTerm) < delta) {
                            if (coefficient < 0.0 && absDisplacement > 0.0) {
                                time = 0.0;
                            }
                            delta = -delta;
                        } else {
                            // Otherwise Newton starts at the inflection point, t = −2/r − x0/c,
                            // where the second derivative is zero.
                            time = -(2.0 / real) - absDisplacement / coefficient;
                        }
                    } else {
                        time = -(2.0 / real) - absDisplacement / coefficient;
                    }
                } else {
                    delta = -delta;
                }
                CriticalResidual residual = new CriticalResidual(absDisplacement, coefficient, real, delta);
                CriticalDerivative derivative = new CriticalDerivative(coefficient, real, absDisplacement);
                // Refines the settling time with Newton's method.
                int iterations = 0;
                // Unlike the overdamped branch there is no pre-check; it always iterates until a
                // step is under 0.001 or 100 iterations have run.
                while (step > 0.001 && iterations < 100) {
                    iterations++;
                    double next = time
                            - ((Number) residual.invoke(time)).doubleValue() / ((Number) derivative.invoke(time)).doubleValue();
                    step = Math.abs(time - next);
                    time = next;
                }
            }
            // The time is in seconds; it is truncated to milliseconds and then scaled to
            // nanoseconds, e.g. 0.2505 s gives 250 ms and 250,000,000 ns.
            durationMillis = (long) (time * 1000D);
        }
        return durationMillis * 0xf4240L;
    }
}
