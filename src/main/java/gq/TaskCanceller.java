/*
 * A static wrapper that ignores null and cancels with interruption allowed.
 */
package gq;

import android.os.AsyncTask;

/**
 * Stops a running task; the task's own callback is not called afterwards.
 */
public final class TaskCanceller {
    private TaskCanceller() {
    }

    public static void cancel(AsyncTask task) {
        if (task != null) {
            // Passing true allows the running background thread to be interrupted.
            task.cancel(true);
        }
    }
}
