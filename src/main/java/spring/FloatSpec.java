/*
 * Declares the four queries an animation needs from a float spec. Every call is given the full
 * start state (initial value, target, initial velocity), so no answer depends on an earlier call.
 */
package spring;

/**
 * How a float animates from an initial value to a target: its value and velocity at a play time,
 * and how long it runs. Times are in nanoseconds.
 */
public interface FloatSpec {

    float getStartVelocity(float initialValue, float targetValue, float initialVelocity);

    float getValueFromNanos(long playTimeNanos, float initialValue, float targetValue, float initialVelocity);

    float getVelocityFromNanos(long playTimeNanos, float initialValue, float targetValue, float initialVelocity);

    /**
     * Total running time in nanoseconds for the given start state, on the same clock as the
     * playTimeNanos the other methods take.
     */
    long getDurationNanos(float initialValue, float targetValue, float initialVelocity);
}
