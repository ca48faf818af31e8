/*
 * Clears a CleanRingView's animator field when the animation it holds finishes.
 */
package app.ui.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import phone.master.ui.view.CleanRingView;

/**
 * Lets go of the ring's animator once its sweep ends or is cancelled, so a finished animator is
 * never cancelled or reused later.
 */
public final class RingAnimatorListener extends AnimatorListenerAdapter {

    public final CleanRingView ringView;

    public RingAnimatorListener(CleanRingView ringView) {
        this.ringView = ringView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android calls onAnimationEnd after a cancel too, so this covers both cases. The identity
        // check leaves alone a newer animator that has replaced this one.
        if (ringView.animator == animation) {
            ringView.animator = null;
        }
    }
}
