/*
 * Animator listener that, when its animation ends, logs the end and passes the owning
 * TaskCompleteAnimView to that view's completion listener.
 */
package ora.lib.main.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class TaskCompleteAnimListener extends AnimatorListenerAdapter {
    public final TaskCompleteAnimView view;

    public TaskCompleteAnimListener(TaskCompleteAnimView view) {
        super();
        this.view = view;
    }

    public final void onAnimationEnd(Animator animator) {
        TaskCompleteAnimView.LOGGER.log("tick animation end");
        TaskCompleteAnimView view = this.view;
        TaskCompleteAnimView.TaskCompleteListener listener = view.listener;
        // With no listener set, the end is only logged.
        if (listener != null) {
            listener.onAnimationComplete(view);
        }

    }
}
