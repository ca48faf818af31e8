/*
 * Copies each animated value into the gauge's textAlpha and invalidates, so the gauge redraws at
 * that alpha whatever which holds.
 */
package listeners;

import android.animation.ValueAnimator;

import ora.lib.networkspeed.ui.view.GaugeView;

/** Fades the dial's text in: the animated value (0 to 255) is its alpha. */
public final class FadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final GaugeView gaugeView;
    public final int which;

    public FadeUpdateListener(GaugeView gaugeView, int which) {
        this.gaugeView = gaugeView;
        this.which = which;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, as ofInt does, or the cast throws
        // ClassCastException.
        gaugeView.textAlpha = (Integer) animation.getAnimatedValue();
        gaugeView.invalidate();
    }
}
