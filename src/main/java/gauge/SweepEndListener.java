/*
 * An animator listener that holds the gauge and a second animator. When the animation it is
 * attached to ends, it starts that second animator.
 */
package gauge;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import ora.lib.networkspeed.ui.view.GaugeView;

/** Starts the dial's fade once its opening sweep has ended. */
public final class SweepEndListener extends AnimatorListenerAdapter {
    public final GaugeView gaugeView;
    public final ValueAnimator fadeAnimator;

    public SweepEndListener(GaugeView gaugeView, ValueAnimator fadeAnimator) {
        this.gaugeView = gaugeView;
        this.fadeAnimator = fadeAnimator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // This also runs when the first animation is cancelled, because a cancelled Animator still
        // calls onAnimationEnd after onAnimationCancel.
        fadeAnimator.start();
    }
}
