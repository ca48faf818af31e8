/*
 * Receives the application's activity lifecycle callbacks and forwards all of them except
 * onActivitySaveInstanceState to an optional ActivityListener. It also uses the shared
 * ActiveActivityManager to notice when the app comes back into view. Each pause replaces a
 * one-second delayed task on the manager's handler. A resume cancels that task and, when the
 * manager's delayedFlag was false, calls onShown on each of the manager's pending callbacks. All
 * trackers share one manager, which is created lazily on first use.
 */
package app.analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import app.activity.ActiveActivityManager;
import app.callback.ActivityLaunchTaskB;

import java.util.ArrayList;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * The process-wide manager, captured once in the constructor and used by the resume and pause
     * handlers.
     */
    public final ActiveActivityManager instance;
    /**
     * Optional receiver of forwarded events; while null, forwarding is skipped.
     */
    public ActivityListener listener;

    /**
     * Double-checked locking creates the manager once even if two trackers are built on different
     * threads at the same time.
     */
    public ActivityTracker() {
        if (ActiveActivityManager.instance == null) {
            synchronized (ActiveActivityManager.class) {
                if (ActiveActivityManager.instance == null) {
                    ActiveActivityManager.instance = new ActiveActivityManager();
                }
            }
        }
        instance = ActiveActivityManager.instance;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Reads the field into a local once, so the null check and the call see the same listener
        // even if the field is reassigned in between.
        ActivityListener listener = this.listener;
        if (listener != null) {
            listener.onActivityCreated(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ActivityListener listener = this.listener;
        if (listener != null) {
            listener.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActiveActivityManager manager = instance;
        // A false flag counts as coming back from the background. Setting it to true here means
        // later resumes skip onShown until something clears the flag again.
        boolean wasInBackground = !manager.delayedFlag;
        manager.delayedFlag = true;
        ActivityLaunchTaskB pendingTask = manager.dialogHelper;
        if (pendingTask != null) {
            // Cancels the task posted by the last pause. A pause followed by a resume within one
            // second, as when switching between activities, therefore never lets it run.
            manager.handler.removeCallbacks(pendingTask);
        }
        if (wasInBackground) {
            for (ActiveActivityManager.ActivityCallback callback
                    : (ArrayList<ActiveActivityManager.ActivityCallback>) manager.pendingCallbacks) {
                callback.onShown();
            }
        }
        ActivityListener listener = this.listener;
        if (listener != null) {
            listener.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ActiveActivityManager manager = instance;
        ActivityLaunchTaskB pendingTask = manager.dialogHelper;
        Handler handler = manager.handler;
        // Removing the old task before posting keeps at most one delayed task pending on the
        // handler.
        if (pendingTask != null) {
            handler.removeCallbacks(pendingTask);
        }
        // Replace any pending task with a new one that runs after one second
        handler.postDelayed(manager.dialogHelper = new ActivityLaunchTaskB(11, manager, activity), 1000L);
        ActivityListener listener = this.listener;
        if (listener != null) {
            listener.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ActivityListener listener = this.listener;
        if (listener != null) {
            listener.onActivityStopped(activity);
        }
    }

    /**
     * Saved state is neither used nor forwarded.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityListener listener = this.listener;
        if (listener != null) {
            listener.onActivityDestroyed(activity);
        }
    }

    /**
     * Every method is a no-op by default, so implementers override only the events they care
     * about.
     */
    public interface ActivityListener {
        default void onActivityCreated(Activity activity) {
        }

        default void onActivityPaused(Activity activity) {
        }

        default void onActivityResumed(Activity activity) {
        }

        default void onActivityStarted(Activity activity) {
        }

        default void onActivityStopped(Activity activity) {
        }

        default void onActivityDestroyed(Activity activity) {
        }
    }
}
