package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import updatelisteners.TaskCompleteUpdateListener;

import app.listeners.AnimationUpdateListener;

import app.analytics.Logger2;

import ora.lib.main.ui.view.TaskCompleteAnimListener;
import ora.lib.main.ui.view.TaskCompleteAnimView;

/**
 * When the first animation ends, chains a 350 ms linear animation from 0 to 60 on the same view;
 * when the ring is whole, the check mark is drawn (progress 0 to 100) and the view's listener told.
 */
public final class TaskCompleteAnimatorListener extends AnimatorListenerAdapter {

    public final TaskCompleteAnimView view;

    public TaskCompleteAnimatorListener(TaskCompleteAnimView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Logger2 logger = TaskCompleteAnimView.LOGGER;
        TaskCompleteAnimView view = this.view;
        view.getClass();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 60f);
        animator.setDuration(350);
        animator.setInterpolator(new LinearInterpolator());
        // Mode 4 of the update listener selects which view property this run drives.
        animator.addUpdateListener(new TaskCompleteUpdateListener(view, 4));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A size change restarts the ring while a run is on; only the first of the runs
                // started together draws the check and tells the listener.
                if (view.finished) {
                    return;
                }
                view.finished = true;
                view.drawCheck = true;
                ValueAnimator check = ValueAnimator.ofFloat(0f, 100f);
                check.setDuration(350);
                check.setInterpolator(new LinearInterpolator());
                check.addUpdateListener(new AnimationUpdateListener(view, 5));
                check.addListener(new TaskCompleteAnimListener(view));
                check.start();
            }
        });
        animator.start();
    }
}
