/*
 * Holds a single shared identity TimeInterpolator that returns its input unchanged, so animation
 * progress advances at a constant rate.
 */
package animation;

import android.animation.TimeInterpolator;

public final class Interpolators {

    public static final TimeInterpolator linear = new TimeInterpolator() {
        @Override
        public final float getInterpolation(float input) {
            return input;
        }
    };
}
