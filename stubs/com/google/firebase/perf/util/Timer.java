// Stand-in for Firebase Performance's Timer (Firebase is not served here): it measures the time
// since it was made.
package com.google.firebase.perf.util;

public class Timer {
    private final long startNanos = System.nanoTime();

    /** Microseconds since this timer was made. */
    public long a() {
        return (System.nanoTime() - startNanos) / 1000L;
    }
}
