/*
 * Mirror of the bounce-out curve: it evaluates the same piecewise parabola on b = 1 − x and
 * returns 1 minus that value, so the bounces come at the start of the animation instead of the
 * end.
 */
package animation;

import android.animation.TimeInterpolator;

public final class BounceInInterpolator implements TimeInterpolator {
    @Override
    public final float getInterpolation(float x) {
        float b = 1f - x;
        float result;

        if (b < .363636364f) {
            result = 7.5625f * b * b;
        }

        else if (b < .727272727f) {
            b -= .545454545f;
            result = 7.5625f * b * b + .75f;
        }

        else if (b < .909090909f) {
            b -= .818181818f;
            result = 7.5625f * b * b + .9375f;
        }

        else {
            b -= .954545455f;
            result = 7.5625f * b * b + .984375f;
        }

        // Example: x = 0 gives b = 1, the last branch yields 1, and the method returns 0; x = 1
        // gives b = 0, the first branch yields 0, and the method returns 1.
        return 1f - result;
    }
}
