/*
 * Bounce easing curve made of four parabolas of the form 7.5625·(x − c)² + k, each covering one
 * slice of the input range; the curve touches 1 at x ≈ .3636, .7273 and .9091 and ends at 1.
 */
package animation;

import android.animation.TimeInterpolator;

public final class BounceOutInterpolator implements TimeInterpolator {
    @Override
    public final float getInterpolation(float x) {

        if (x < .363636364f) {
            return 7.5625f * x * x;
        }

        else if (x < .727272727f) {
            x -= .545454545f;
            return 7.5625f * x * x + .75f;
        }

        else if (x < .909090909f) {
            x -= .818181818f;
            return 7.5625f * x * x + .9375f;
        }

        else {
            // Example: x = 1 gives 1 − .954545455 = .045454545, which squared is .002066; times
            // 7.5625 that is .015625, and adding .984375 returns exactly 1.
            x -= .954545455f;
            return 7.5625f * x * x + .984375f;
        }
    }
}
