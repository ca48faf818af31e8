/*
 * Moves the antivirus main screen to its completion step. If the activity has no
 * taskCompleteAnimView, it calls onTaskResultAfterAd at once. Otherwise it shows that view and
 * starts its animation.
 */
package tasks;

import android.view.View;

import ora.lib.antivirus.ui.activity.AntivirusMainActivity;

/**
 * The completion step of the antivirus main screen, posted once the result layout shows: it plays
 * the task-complete animation, whose end leads to the result page.
 */
public final class ActivityTask implements Runnable {
    public final AntivirusMainActivity activity;
    public final int kind;

    public ActivityTask(AntivirusMainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The null check keeps the flow going when the view is absent instead of failing.
        if (activity.taskCompleteAnimView == null) {
            activity.onTaskResultAfterAd();
            return;
        }
        activity.taskCompleteAnimView.setVisibility(View.VISIBLE);
        activity.taskCompleteAnimView.startAnimation();
    }
}
