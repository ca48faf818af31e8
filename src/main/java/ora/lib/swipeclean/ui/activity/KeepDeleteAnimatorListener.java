/*
 * One listener for either swipe outcome: the keep flag chooses the decision passed to
 * finishOperation. Unlike the keep-only and delete-only listeners, it resets only the card scale
 * and no icon alpha.
 */
package ora.lib.swipeclean.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class KeepDeleteAnimatorListener extends AnimatorListenerAdapter {

    public final SwipeCleanOperationActivity activity;
    /**
     * True records Keep; false records Delete.
     */
    public final boolean keep;

    public KeepDeleteAnimatorListener(SwipeCleanOperationActivity operationActivity, boolean keep) {
        this.activity = operationActivity;
        this.keep = keep;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        activity.setAnimating(true);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.card.setScaleX(0.9F);
        activity.card.setScaleY(0.9F);
        // For example, keep=false gives SwipeDecision.Delete, and the card is at scale 0.9 before
        // the decision is applied.
        SwipeCleanOperationActivity.finishOperation(activity, keep ? SwipeCleanOperationActivity.SwipeDecision.Keep : SwipeCleanOperationActivity.SwipeDecision.Delete);
        activity.setAnimating(false);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        activity.card.setScaleX(0.9F);
        activity.card.setScaleY(0.9F);
        // Cleared again by the onAnimationEnd that follows a cancel.
        activity.setAnimating(false);
    }
}
