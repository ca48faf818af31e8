/*
 * Holds a list of interpolator names and a per-instance name, which the constructor sets to
 * "identity" and toString returns.
 */
package app.animation2;

public class InterpolatorType {
    public static final String[] interpolatorNames = {"standard", "accelerate", "decelerate", "linear"};
    public final String name;

    public InterpolatorType() {
        this.name = "identity";
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
