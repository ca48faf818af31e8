/*
 * Records each enqueue call in the shared list work, in call order, then lets the inherited
 * scheduler handle it. StartApp.runServices drains the list from the front and runs each item on
 * its job's service; StartApp.launch clears it.
 */
package start;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

/**
 * The phone's job scheduler for the start command: it keeps the work enqueued for a job (Robolectric's drops it), so
 * that the harness runs it on the job's service, as Android does when the job's time comes.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class PhoneJobs extends ShadowJobScheduler.ShadowJobSchedulerImpl {
    /** The jobs with work enqueued, and the work, in order. */
    static final List<Object[]> work = new ArrayList<>();

    @Implementation
    @Override
    public int enqueue(JobInfo job, JobWorkItem item) {
        // Stored as a pair: index 0 the job and index 1 the item, the order runServices casts them
        // back in.
        work.add(new Object[] {job, item});
        return super.enqueue(job, item);
    }
}
