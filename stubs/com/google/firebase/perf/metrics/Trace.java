// Stand-in for Firebase Performance's Trace (Firebase is not served here): it measures the time
// between start and stop locally and sends nothing.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;

public class Trace {
    private final String name;
    private long startTime;
    private long durationMs = -1;

    private Trace(String name) {
        this.name = name;
    }

    public static Trace create(String name) {
        return new Trace(name);
    }

    public static Trace c(String name) {
        return create(name);
    }

    public void start() {
        // A repeated start resets the clock here; Firebase ignores it.
        startTime = SystemClock.elapsedRealtime();
    }

    public void stop() {
        if (startTime > 0) {
            durationMs = SystemClock.elapsedRealtime() - startTime;
        }
    }
}
