/*
 * Listener for the keep swipe. It marks the activity as animating, and at the end hides the keep
 * icon, sets the card back to 90% scale and records a Keep decision through finishOperation.
 */
package ora.lib.swipeclean.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class KeepAnimatorListener extends AnimatorListenerAdapter {

    public final SwipeCleanOperationActivity activity;

    public KeepAnimatorListener(SwipeCleanOperationActivity operationActivity) {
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
        // Only the keep icon's alpha is reset; the delete icon is left as it is.
        activity.keepIcon.setAlpha(0.0F);
        activity.card.setScaleX(0.9F);
        activity.card.setScaleY(0.9F);
        SwipeCleanOperationActivity.finishOperation(activity, SwipeCleanOperationActivity.SwipeDecision.Keep);
        // Cleared only after finishOperation, so the decision is applied while the flag is still
        // true.
        activity.setAnimating(false);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        // No decision here; a cancel is followed by onAnimationEnd, which records it.
        activity.card.setScaleX(0.9F);
        activity.card.setScaleY(0.9F);
        activity.setAnimating(false);
    }
}
