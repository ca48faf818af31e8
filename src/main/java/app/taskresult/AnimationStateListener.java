/*
 * Keeps the result fragment's views in step with a transition animation: its start raises the
 * fragment's animating flag, and its end swaps the transition layer for the final icon and message
 * and clears the flag.
 */
package app.taskresult;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import taskresult.TaskResultFragment;

public final class AnimationStateListener extends AnimatorListenerAdapter {
    public final TaskResultFragment layout;

    public AnimationStateListener(TaskResultFragment taskResultFragment) {
        this.layout = taskResultFragment;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        TaskResultFragment taskResultFragment = this.layout;
        // Visibility 8 is View.GONE and 0 is View.VISIBLE, so the transition views disappear as
        // the final icon and message appear.
        taskResultFragment.transitionIcon.setVisibility(8);
        taskResultFragment.transitionMessage.setVisibility(8);
        taskResultFragment.iconView.setVisibility(0);
        taskResultFragment.messageView.setVisibility(0);
        taskResultFragment.transitionBackground.setVisibility(8);
        taskResultFragment.animating = false;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.layout.animating = true;
    }
}
