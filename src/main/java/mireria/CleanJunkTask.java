/*
 * Deletes junk items category by category in the background and reports the total size to a
 * listener, which is told when the run starts and when it ends. runInBackground submits one
 * JunkItemsCleaner per non-empty category, 0 to 4, to a fixed pool. All workers share one
 * AtomicLong, whose value is added to the result after the pool has been waited on for up to 30
 * minutes.
 */
package mireria;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import com.google.firebase.perf.metrics.Trace;

import io.bidmachine.ads.networks.mraid.g_2;

import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import app.analytics.Logger2;
import task.BaseAsyncTask;
import app.junk.model2.CleanJunkParams;
import app.model.Item;
import perf.PerformanceTracer;
import ads.util.AdUtils;

public final class CleanJunkTask extends BaseAsyncTask<Void, Void, Long> {

    public static final Logger2 LOG = Logger2.forClass(CleanJunkTask.class);

    public CleanJunkListener listener;
    public final g_2 cleanJunkTimer = new g_2(this, 19);
    @SuppressLint("StaticFieldLeak")
    public final Context context;
    public final CleanJunkParams cleanCategories;
    /**
     * maxTimeout only acts as a switch: when it is positive, remainingTime counts toward the
     * result on API 30 and later.
     */
    public final long maxTimeout;
    public final long remainingTime;

    public CleanJunkTask(
            Context context,
            CleanJunkParams cleanParams,
            long maxTimeoutInMillis,
            long remainingTimeInMillis) {
        this.context = context.getApplicationContext();
        this.cleanCategories = cleanParams;
        maxTimeout = maxTimeoutInMillis;
        this.remainingTime = remainingTimeInMillis;
    }

    @Override
    public final void onPreRun() {
        if (listener != null) {
            listener.onCleanStart();
        }
    }

    @Override
    public final Long runInBackground(Void ... params) {

        Trace totalTrace = PerformanceTracer.startTrace("CleanJunk");
        Trace cleanJunkTrace = PerformanceTracer.startTrace("CleanJunk");

        long cleanJunkSize = 0;
        // Only on API 30 (R) or later with a positive maxTimeout does the total start from
        // remainingTime, floored at 0. For example, remainingTime -200 starts it at 0 and 1500
        // starts it at 1500; otherwise it starts at 0.
        if (maxTimeout > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            cleanJunkSize = Math.max(remainingTime, 0);
        }
        CleanJunkParams cleanParams = this.cleanCategories;
        if (cleanParams != null) {

            // The pool has five threads, one for each category, so all workers can run at once.
            int[] categoriesToClean = new int[]{0, 1, 2, 3, 4};
            ExecutorService threadPoolExecutor = Executors.newFixedThreadPool(categoriesToClean.length);
            AtomicLong atomicCleanJunkSize = new AtomicLong();

            for (int category : categoriesToClean) {
                // Cancellation is checked only between submissions; once a worker has been
                // submitted, this check does not stop it.
                if (isCancelled()) {
                    // Return right away without waiting for the running workers
                    threadPoolExecutor.shutdown();
                    cleanJunkTrace.stop();
                    totalTrace.stop();
                    // On cancel, the tasks already submitted keep running on the pool, which is
                    // shut down so its threads end once they finish. The partial sum is returned.
                    return atomicCleanJunkSize.get() + cleanJunkSize;
                }
                Set<Item> categoryItems = cleanParams.itemsByGroup.get(category);
                // A category with no items submits no worker and leaves a pool thread unused.
                if (AdUtils.isEmptyCollection(categoryItems)) {
                    continue;
                }
                threadPoolExecutor.execute(new JunkItemsCleaner(
                        this, categoryItems, atomicCleanJunkSize));
            }

            threadPoolExecutor.shutdown();
            try {
                // If the 30 minutes pass, the boolean result is ignored and the sum read below may
                // miss work that is still running. On an interrupt, the sum so far is likewise
                // used.
                threadPoolExecutor.awaitTermination(30, TimeUnit.MINUTES);
            } catch (InterruptedException exception) {
                LOG.error(null, exception);
            }
            cleanJunkSize += atomicCleanJunkSize.get();

            cleanJunkTrace.stop();
        } else {
            cleanJunkTrace.stop();
        }

        totalTrace.stop();
        return cleanJunkSize;
    }

    @Override
    public final void onPostRun(Long cleanJunkSize) {
        if (listener != null) {
            // Receives the starting amount plus whatever the workers had added when the sum was
            // read.
            listener.onCleanComplete(cleanJunkSize);
        }
    }

    public interface CleanJunkListener {

        void onCleanStart();

        void onCleanComplete(long cleanedSize);
    }

}
