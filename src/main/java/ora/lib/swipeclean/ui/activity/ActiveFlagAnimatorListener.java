/*
 * Keeps the activity's animating flag true while an animation runs, clearing it on end or cancel,
 * and touches no views.
 */
package ora.lib.swipeclean.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ActiveFlagAnimatorListener extends AnimatorListenerAdapter {

    public final SwipeCleanOperationActivity activity;

    public ActiveFlagAnimatorListener(SwipeCleanOperationActivity operationActivity) {
        this.activity = operationActivity;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        activity.setAnimating(true);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        activity.setAnimating(false);
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
        // An Animator calls onAnimationEnd after onAnimationCancel, so the flag is cleared a
        // second time, which is harmless.
        activity.setAnimating(false);
    }
}
