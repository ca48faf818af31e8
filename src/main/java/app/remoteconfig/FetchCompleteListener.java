/*
 * Handles completion of a Play Services task. It logs whether the task succeeded, releases a
 * waiting thread through the shared CountDownLatch, then posts a follow-up runnable that carries
 * the task to the app context.
 */
package app.remoteconfig;

import app.callback.DeferredTaskRunnable;
import app.analytics.AppContext;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

public final class FetchCompleteListener implements OnCompleteListener {
    public final CountDownLatch latch;

    public FetchCompleteListener(final CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public final void onComplete(final Task task) {
        final String message = "Fetch and activate complete. Result: " + task.isSuccessful();
        RemoteConfigManager.logger.debug(message);
        // The count-down comes before the post and does not depend on success. A thread blocked on
        // the latch therefore resumes even when the fetch failed.
        this.latch.countDown();
        AppContext.post(new DeferredTaskRunnable(task, 16));
    }
}
