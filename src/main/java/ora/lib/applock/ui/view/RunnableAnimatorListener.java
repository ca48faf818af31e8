/*
 * Animator listener that runs a PatternLayoutRunnable when an animation ends, so the view's dot
 * animation starts again, with its stored values, after the previous one finishes.
 */
package ora.lib.applock.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class RunnableAnimatorListener extends AnimatorListenerAdapter {
    public final Runnable runnable;

    public RunnableAnimatorListener(PatternLayoutRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.runnable.run();
    }
}
