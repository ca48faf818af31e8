/*
 * Tracks an animator's lifecycle for SwipeCleanOperationActivity: the activity's animating flag is
 * raised when the animation starts and lowered when it is cancelled or ends. A finished animation
 * also hands the activity a Cancel swipe result.
 */
package ora.lib.swipeclean.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class OperationAnimatorListener extends AnimatorListenerAdapter {

    public final SwipeCleanOperationActivity activity;

    public OperationAnimatorListener(SwipeCleanOperationActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {

        super.onAnimationCancel(animation);
        activity.setAnimating(false);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {

        super.onAnimationEnd(animation);
        // The Cancel result is handled before the flag drops, so handleResult still sees the
        // activity as animating.
        SwipeCleanOperationActivity.handleResult(activity, SwipeCleanOperationActivity.SwipeAction.Cancel);
        activity.setAnimating(false);
    }

    @Override
    public final void onAnimationStart(Animator animation) {

        super.onAnimationStart(animation);
        activity.setAnimating(true);
    }
}
