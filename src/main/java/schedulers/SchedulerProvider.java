/*
 * Holds shared RxJava schedulers as constants: the unbounded Schedulers.io() pool and the
 * CPU-sized Schedulers.computation() pool, with a 200 ms interval. The private constructor
 * prevents instances.
 */
package schedulers;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The schedulers that video compression runs on: the blocking transcode goes to the I/O pool, and
 * its progress is sampled on the computation pool every PROGRESS_INTERVAL_MS.
 */
public final class SchedulerProvider {
    public static final Scheduler workerScheduler = Schedulers.io();
    public static final Scheduler timerScheduler = Schedulers.computation();
    public static final long PROGRESS_INTERVAL_MS = 200;

    private SchedulerProvider() {
    }
}
