package app.interstitial;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import ora.lib.main.ui.view.TaskCompleteAnimView;

/**
 * Convenience class to run a callback when either:
 * 1. A fragment result arrives
 * 2. A task complete animation finishes
 */
public final class TaskCompleteCallback implements FragmentResultListener, TaskCompleteAnimView.TaskCompleteListener {
    /**
     * May be null. Only the fragment result path checks for that.
     */
    public final Runnable callback;

    public TaskCompleteCallback(Runnable callback) {
        this.callback = callback;
    }

    /**
     * Runs on any fragment result and ignores the bundle and request key.
     */
    @Override
    public final void onFragmentResult(String requestKey, Bundle dialogResult) {
        // Run the callback if one was given
        if (this.callback != null) {
            this.callback.run();
        }
    }

    @Override
    public final void onAnimationComplete(TaskCompleteAnimView view) {
        // Unlike the result path there is no null check, so a null callback throws here.
        this.callback.run();
    }
}
