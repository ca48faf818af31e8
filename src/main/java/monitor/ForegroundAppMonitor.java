/*
 * Polls usage events on its own handler thread. startMonitor sets running, moves lastQueryTime one
 * hour back and posts pollTask, which calls poll and reposts itself every 200 ms while running.
 * stopMonitor clears running, removes the task, quits the thread and forgets the last top
 * activity, so the next start reports afresh. poll moves lastQueryTime to now on each call, so
 * each event window is read once, and only the last ACTIVITY_RESUMED in a window counts.
 * startMonitor and stopMonitor are synchronized with each other, and the callback is read into a
 * local once per report.
 */
package monitor;

import android.annotation.SuppressLint;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import app.analytics.Logger2;

import tuple.Tuple3;

/**
 * Watches which app is in the foreground while started: every 200 ms it reads the newest
 * activity-resumed event from the usage stats (usage access is needed) and, when the top package
 * or activity changed, hands the callback (package, activity class, reporting package).
 */
public final class ForegroundAppMonitor {
    public static final Logger2 LOG = Logger2.create(ForegroundAppMonitor.class);
    public static final long POLL_INTERVAL_MS = 200L;
    /** How far back the first poll looks for the current top activity. */
    public static final long FIRST_LOOKBACK_MS = 60 * 60 * 1000L;

    @SuppressLint("StaticFieldLeak")
    public static volatile ForegroundAppMonitor instance;

    public final Context context;
    public Callback callback;
    public HandlerThread thread;
    public Handler handler;
    public volatile boolean running;
    public long lastQueryTime;
    public String lastPackageName;
    public String lastClassName;

    public ForegroundAppMonitor(Context context) {
        this.context = context.getApplicationContext();
    }

    public final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            // Checked first because a task already queued can still run once after stopMonitor.
            // After poll, running and handler are checked again, since handler may be null by
            // then.
            if (!running) {
                return;
            }
            // Any exception from poll is logged and does not stop the polling.
            try {
                poll();
            } catch (Exception e) {
                LOG.error("Failed to read the foreground app", e);
            }
            if (running && handler != null) {
                handler.postDelayed(this, POLL_INTERVAL_MS);
            }
        }
    };

    public synchronized void startMonitor() {
        if (running) {
            return;
        }
        LOG.debug("startMonitor");
        running = true;
        // The first query covers the last hour, so the app already on top is reported at once
        // instead of after the next switch.
        lastQueryTime = System.currentTimeMillis() - FIRST_LOOKBACK_MS;
        thread = new HandlerThread("ForegroundAppMonitor");
        thread.start();
        handler = new Handler(thread.getLooper());
        handler.post(pollTask);
    }

    public synchronized void stopMonitor() {
        if (!running) {
            return;
        }
        LOG.debug("stopMonitor");
        running = false;
        if (handler != null) {
            handler.removeCallbacks(pollTask);
        }
        if (thread != null) {
            thread.quitSafely();
        }
        handler = null;
        thread = null;
        lastPackageName = null;
        lastClassName = null;
    }

    public boolean isRunning() {
        return running;
    }

    /** Reads the events since the last poll and reports the newest top activity if it changed. */
    public void poll() {
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (usm == null) {
            return;
        }
        long now = System.currentTimeMillis();
        UsageEvents events = usm.queryEvents(lastQueryTime, now);
        // Moved forward before the events are read, so a failure while reading skips this window
        // rather than reading it again.
        lastQueryTime = now;
        if (events == null) {
            return;
        }
        String packageName = null;
        String className = null;
        // One Event object is reused and filled in place by every getNextEvent call.
        UsageEvents.Event event = new UsageEvents.Event();
        while (events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED) {
                packageName = event.getPackageName();
                className = event.getClassName();
            }
        }
        if (packageName == null) {
            return;
        }
        // The same package with a null or unchanged class counts as no change, but a new class in
        // the same package is reported. With last (p, A), the pairs (p, null) and (p, A) are
        // skipped and (p, B) is reported.
        if (packageName.equals(lastPackageName) && (className == null || className.equals(lastClassName))) {
            return;
        }
        lastPackageName = packageName;
        lastClassName = className;
        Callback cb = callback;
        if (cb != null) {
            // The package is passed twice, as the top package and as the reporting package. The
            // callback's boolean result is not used.
            cb.onTopActivityChanged(new Tuple3<>(packageName, className, packageName));
        }
    }

    /** Told of each new top activity; returns false when the change was not handled. */
    public interface Callback {
        boolean onTopActivityChanged(Tuple3 topActivity);
    }
}
