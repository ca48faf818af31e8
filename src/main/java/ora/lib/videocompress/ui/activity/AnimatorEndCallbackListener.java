/*
 * Runs a callback once an animation ends, first detaching every update listener from the held
 * ValueAnimator so no further frame updates reach the views.
 */
package ora.lib.videocompress.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

public final class AnimatorEndCallbackListener extends AnimatorListenerAdapter {
    public final ValueAnimator animator;
    public final Runnable callback;

    public AnimatorEndCallbackListener(ValueAnimator animator, Runnable callback) {
        super();
        this.animator = animator;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Listeners are removed before the callback runs, so a late update cannot overwrite
        // layouts the callback may change.
        this.animator.removeAllUpdateListeners();
        this.callback.run();
    }
}
