/*
 * Replaces JobIntentService's protected onHandleWork with a public abstract handleWork. The intent
 * reaches the subclass unchanged, on the thread onHandleWork runs on.
 */
package support;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

/**
 * Base of the app's background jobs: each subclass does its work in handleWork, which runs on the
 * job's worker thread for every intent enqueued with JobIntentService.enqueueWork.
 */
public abstract class BaseJobIntentService extends JobIntentService {

    public abstract void handleWork(Intent intent);

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // Passes the intent on as it is, without checking it.
        handleWork(intent);
    }
}
