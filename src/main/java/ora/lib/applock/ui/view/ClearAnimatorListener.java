/*
 * Animator listener that clears the animator field on the given PatternLockViewFixed.Listener once
 * its animation ends, dropping the reference to the finished animator.
 */
package ora.lib.applock.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ClearAnimatorListener extends AnimatorListenerAdapter {
    public final PatternLockViewFixed.Listener listener;

    public ClearAnimatorListener(PatternLockViewFixed.Listener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.listener.animator = null;
    }
}
