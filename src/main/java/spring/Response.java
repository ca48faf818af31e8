/*
 * Solves the damped-spring equation in closed form. computeState measures the value from
 * targetValue, picks the overdamped, critical or underdamped solution by dampingRatio, fits its
 * two constants to the starting value and velocity, and evaluates it after the given time. The
 * fields are public and mutable and are read fresh on every call, so the spring can be retuned
 * between calls.
 */
package spring;

/**
 * A damped spring pulling towards targetValue: its stiffness is kept as the natural frequency
 * (the square root of the stiffness) beside the damping ratio.
 */
public final class Response {
    public float targetValue;
    /**
     * Natural frequency √50 ≈ 7.07 rad/s, which corresponds to a stiffness of 50.
     */
    public double naturalFrequency = Math.sqrt(50D);
    /**
     * A ratio of exactly 1.0 selects the critically damped branch; above it is overdamped, below
     * it underdamped.
     */
    public float dampingRatio = 1.0F;
    public boolean initialized;

    /**
     * The value and velocity after timeMillis, starting from value and velocity, packed as the
     * value's float bits in the high 32 bits and the velocity's in the low 32 bits.
     */
    public long computeState(float value, float velocity, long timeMillis) {
        // The equations solve for motion about zero, so the value is shifted by the target here
        // and shifted back before returning.
        double displacement = value - targetValue;
        // Milliseconds to seconds, the unit of the frequency.
        double t = timeMillis / 1000.0;
        double omega = naturalFrequency;
        double zeta = dampingRatio;
        double r = -zeta * omega;
        double x;
        double v;
        // With the defaults (ω ≈ 7.071, ζ = 1) the critical branch runs; value 10, target 0,
        // velocity 0 and time 0 give x = 10 and v = -7.071·10 + 70.71 = 0, so zero time leaves the
        // state unchanged.
        if (zeta > 1.0) {
            // Overdamped: two real roots.
            double s = omega * Math.sqrt(zeta * zeta - 1.0);
            double plus = r + s;
            double minus = r - s;
            // b and a = displacement - b are fitted so that x(0) = a + b equals displacement and
            // x'(0) = a·minus + b·plus equals velocity.
            double b = (minus * displacement - velocity) / (minus - plus);
            double a = displacement - b;
            x = a * Math.exp(minus * t) + b * Math.exp(plus * t);
            v = a * minus * Math.exp(minus * t) + b * plus * Math.exp(plus * t);
        } else if (zeta == 1.0) {
            // Critically damped: x(t) = (a + b t) e^(-omega t).
            double a = displacement;
            // b is fitted so that x'(0) = -ω·a + b equals the starting velocity.
            double b = velocity + omega * displacement;
            double e = Math.exp(-omega * t);
            x = (a + b * t) * e;
            v = (a + b * t) * e * -omega + b * e;
        } else {
            // Underdamped: a decaying oscillation at the damped frequency.
            double damped = omega * Math.sqrt(1.0 - zeta * zeta);
            double cosCoefficient = displacement;
            // Fitted so that x'(0) = r·displacement + damped·sinCoefficient equals velocity.
            double sinCoefficient = (-r * displacement + velocity) / damped;
            double e = Math.exp(r * t);
            double cos = Math.cos(damped * t);
            double sin = Math.sin(damped * t);
            x = e * (cosCoefficient * cos + sinCoefficient * sin);
            // Product rule: x·r is the decay factor's share, and the rest differentiates the
            // cosine and sine sum.
            v = x * r + e * (-damped * cosCoefficient * sin + damped * sinCoefficient * cos);
        }
        float newValue = (float) (x + targetValue);
        float newVelocity = (float) v;
        // Unpack with Float.intBitsToFloat((int) (state >>> 32)) for the value and
        // Float.intBitsToFloat((int) state) for the velocity; the mask stops a negative velocity's
        // sign-extended bits from overwriting the value half.
        return ((long) Float.floatToRawIntBits(newValue) << 32) | (Float.floatToRawIntBits(newVelocity) & 0xFFFFFFFFL);
    }
}
