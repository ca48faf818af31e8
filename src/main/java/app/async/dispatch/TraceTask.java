package app.async.dispatch;

import com.google.firebase.perf.metrics.Trace;

/**
 * Ends a performance trace when run.
 */
public final class TraceTask implements Runnable {
    public final Trace trace;
    public final int kind;

    public TraceTask(Trace trace, int kind) {
        this.trace = trace;
        this.kind = kind;
    }

    @Override
    public void run() {
        trace.stop();
    }
}
