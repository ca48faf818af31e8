/*
 * Per-frame listener that copies the animator's value to the button's alpha; kind is stored but
 * never read.
 */
package animlisteners;

import android.animation.ValueAnimator;

import ora.lib.antivirus.ui.activity.VirusPatternUpdateActivity;

/**
 * Fades the action button of the virus definitions update screen in as the value runs from 0 to
 * 1, once the update has completed.
 */
public final class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final VirusPatternUpdateActivity activity;
    public final int kind;

    public ValueUpdateListener(VirusPatternUpdateActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value must be a Float, so the animator must be a float animator; 0 makes
        // the button invisible and 1 makes it opaque.
        activity.actionButton.setAlpha((Float) animation.getAnimatedValue());
    }
}
