/*
 * Listener for the delete swipe. It marks the activity as animating, and at the end hides the
 * delete icon, sets the card back to 90% scale and records a Delete decision through
 * finishOperation.
 */
package ora.lib.swipeclean.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class DeleteAnimatorListener extends AnimatorListenerAdapter {

    public final SwipeCleanOperationActivity activity;

    public DeleteAnimatorListener(SwipeCleanOperationActivity operationActivity) {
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
        activity.deleteIcon.setAlpha(0.0F);
        activity.card.setScaleX(0.9F);
        activity.card.setScaleY(0.9F);
        // setAnimating(false) runs after finishOperation, so the flag is still true while the
        // decision is applied.
        SwipeCleanOperationActivity.finishOperation(activity, SwipeCleanOperationActivity.SwipeDecision.Delete);
        activity.setAnimating(false);
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
        // No decision is recorded here. Under the Animator contract, onAnimationEnd still follows
        // a cancel and records it.
        activity.card.setScaleX(0.9F);
        activity.card.setScaleY(0.9F);
        activity.setAnimating(false);
    }
}
