package app.support;

import androidx.core.app.JobIntentService;

/**
 * Base of the app's JobIntentServices: each subclass does its work in onHandleWork, on the
 * job's worker thread, for every intent enqueued with JobIntentService.enqueueWork.
 */
public abstract class ThinkJobIntentService extends JobIntentService {
}
