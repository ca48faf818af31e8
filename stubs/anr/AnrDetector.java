// Stand-in for the Facebook SDK's ANR detector (the SDK is not served here): a periodic check on its
// own thread that notes when the main thread has not answered.
package anr;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AnrDetector {
    public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private static final AtomicBoolean waitingForMain = new AtomicBoolean(false);
    /** How many checks found the main thread still busy with the previous ping. */
    public static volatile int stalledChecks;

    /** Pings the main thread; a ping still pending at the next check counts as a stall. */
    public static final Runnable checkTask = () -> {
        if (waitingForMain.getAndSet(true)) {
            stalledChecks++;
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> waitingForMain.set(false));
    };

    private AnrDetector() {
    }
}
