/*
 * Receives each frame of a ValueAnimator. For kind 7 it copies the animated value into a
 * CleanRingView's sweep angle and requests a redraw; other kinds ignore the frame.
 */
package app.listeners;

import android.animation.ValueAnimator;

import phone.master.ui.view.CleanRingView;

/**
 * One update listener class serves several animated views; the kind selects the branch, and
 * target must be the class that branch casts to.
 */
public final class RingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public RingUpdateListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 7: {
                // Each frame sets the arc to the animated angle and redraws the ring.
                CleanRingView ringView = (CleanRingView) this.target;
                // The animator must produce Float values, as ValueAnimator.ofFloat(0f, 360f) does,
                // or this cast throws ClassCastException.
                ringView.sweepAngle = (Float) valueAnimator.getAnimatedValue();
                ringView.invalidate();
                return;
            }
            default:
        }
    }
}
