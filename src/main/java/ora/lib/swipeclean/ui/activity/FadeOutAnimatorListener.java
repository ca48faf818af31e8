/*
 * Listener for a fade-out. It flags the activity as animating and, on end or cancel, hides both
 * the keep and delete icons; it never scales the card or records a decision.
 */
package ora.lib.swipeclean.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class FadeOutAnimatorListener extends AnimatorListenerAdapter {

    public final SwipeCleanOperationActivity activity;

    public FadeOutAnimatorListener(SwipeCleanOperationActivity operationActivity) {
        this.activity = operationActivity;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        activity.setAnimating(true);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.keepIcon.setAlpha(0.0F);
        activity.deleteIcon.setAlpha(0.0F);
        activity.setAnimating(false);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        // Cancel repeats the end reset, so neither icon is left partly visible.
        activity.keepIcon.setAlpha(0.0F);
        activity.deleteIcon.setAlpha(0.0F);
        activity.setAnimating(false);
    }
}
