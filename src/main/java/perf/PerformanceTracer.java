/*
 * Hands out Firebase Performance traces that are already running when returned. The caller owns
 * each trace and must stop it before it is recorded.
 */
package perf;

import com.google.firebase.perf.metrics.Trace;

/**
 * Starts the named performance traces that long tasks stop when they end.
 */
public final class PerformanceTracer {
    private static volatile PerformanceTracer instance;

    private PerformanceTracer() {
    }

    public static PerformanceTracer getInstance() {
        // Double-checked locking on a volatile field gives one instance even when several threads
        // race on the first call.
        if (instance == null) {
            synchronized (PerformanceTracer.class) {
                if (instance == null) {
                    instance = new PerformanceTracer();
                }
            }
        }
        return instance;
    }

    /** A trace of the given name, already started. */
    public static Trace startTrace(String name) {
        Trace trace = Trace.create(name);
        trace.start();
        return trace;
    }
}
