// Stand-in for a performance SDK's metrics gatherer under a renamed name: each timer reading collected is kept.
package app.perf;

import com.google.firebase.perf.util.Timer;

import java.util.concurrent.ConcurrentLinkedQueue;

import app.analytics.Logger2;

public class TraceMetricsHolder {
    public static final Logger2 logger = new Logger2("TraceMetricsHolder");
    public final ConcurrentLinkedQueue<Object> readings = new ConcurrentLinkedQueue<>();

    /** Returns the reading at the timer's time, or null when nothing could be read. */
    public Object collectReading(Timer timer) {
        return timer;
    }
}
