// Stand-in for the Facebook SDK's ANR report handler (the SDK is not served here).
package anr;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AnrMonitor {
    /** Set by the first enable, so reporting and scheduling happen once. */
    public static final AtomicBoolean started = new AtomicBoolean(false);

    private AnrMonitor() {
    }

    /** Stored ANR reports go to the SDK's server, which is not reachable here: nothing to send. */
    public static void sendReports() {
    }
}
