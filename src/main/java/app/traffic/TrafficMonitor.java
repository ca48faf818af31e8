/*
 * Samples device-wide network traffic on a background thread and reports upload and download
 * speeds to registered observers. An ActivationMonitor listener starts sampling on activation and
 * stops it on inactivity by clearing monitorToken. Each MonitorThread keeps looping only while its
 * own start time equals that token, so changing the token is how a thread is told to stop or is
 * replaced by a newer one. The running thread updates the shared last-sample fields.
 */
package app.traffic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.TrafficStats;
import android.os.SystemClock;

import java.util.concurrent.CopyOnWriteArrayList;

import java.util.List;

import app.analytics.CrashReporter;
import app.analytics.Logger2;
import app.monitor.ActivationMonitor;
import app.scan.size.SizePair;
import app.utils.AppUtils;

public final class TrafficMonitor {
    public volatile long lastRxBytes;
    public volatile long lastSampleTime;
    public volatile long lastTxBytes;
    @SuppressLint({"StaticFieldLeak"})
    public static volatile TrafficMonitor instance = null;
    public static final Logger2 LOG = Logger2.forClass(TrafficMonitor.class);
    /**
     * 0 means stopped; a running thread's token is its start time taken from elapsedRealtime.
     */
    public volatile long monitorToken = 0;
    /**
     * A copy-on-write list lets observers be added or removed while the monitor thread iterates
     * over them without locking.
     */
    public final List<TrafficSpeedObserver> observers = new CopyOnWriteArrayList<>();
    public MonitorThread monitorThread;
    public final ActivationMonitor.Listener listener = new ActivationMonitor.Listener() {
        @Override
        public final void onActive() {
            TrafficMonitor.this.startMonitorThread();
        }

        @Override
        public final void onInactive() {
            // The running thread sees the cleared token at its next loop check and exits after at
            // most one more sample and pause.
            TrafficMonitor.this.monitorToken = 0L;
        }
    };
    public final Context appContext;

    @SuppressLint({"HardwareIds"})
    public TrafficMonitor(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public final void startMonitorThread() {
        // With no observers, activation starts nothing.
        if (this.observers.isEmpty()) {
            LOG.debug("no observer");
            return;
        }
        MonitorThread monitorThread = this.monitorThread;
        // If the current thread has not marked itself finished, restoring the token to its start
        // time keeps that thread looping instead of starting a second one. The lock is the same
        // one the thread holds while setting finished.
        if (monitorThread != null && !monitorThread.finished) {
            synchronized (MonitorThread.class) {
                if (!this.monitorThread.finished) {
                    this.monitorToken = this.monitorThread.startTime;
                } else {
                    LOG.debug("==> startNewMonitorThread");
                    // A fresh elapsedRealtime token differs from any older thread's start time, so
                    // an older thread still running stops at its next check.
                    this.monitorToken = SystemClock.elapsedRealtime();
                    MonitorThread monitorThread2 = new MonitorThread(this.monitorToken);
                    this.monitorThread = monitorThread2;
                    monitorThread2.start();
                }
            }
        } else {
            LOG.debug("==> startNewMonitorThread");
            this.monitorToken = SystemClock.elapsedRealtime();
            MonitorThread monitorThread3 = new MonitorThread(this.monitorToken);
            this.monitorThread = monitorThread3;
            monitorThread3.start();
        }
    }

    public final class MonitorThread extends Thread {
        public final long startTime;
        public volatile boolean finished = false;

        public MonitorThread(long startTime) {
            this.startTime = startTime;
        }

        @Override // java.lang.Thread, java.lang.Runnable
        public final void run() {
            // Runs until another thread takes over the monitor token or monitoring is stopped
            while (this.startTime == TrafficMonitor.this.monitorToken) {
                try {
                    long totalRxBytes = TrafficStats.getTotalRxBytes();
                    long totalTxBytes = TrafficStats.getTotalTxBytes();
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // Whole seconds since the last sample, by integer division. Example:
                    // lastTxBytes 1,000,000, now 1,400,000, with 4,300 ms elapsed, gives 4 seconds
                    // and an upload rate of 100,000 bytes per second. Under one second the round
                    // is skipped and the last-sample fields stay as they were. On the first round
                    // those fields are still 0, so the rate is the totals divided by seconds since
                    // boot.
                    long elapsedSeconds = (elapsedRealtime - TrafficMonitor.this.lastSampleTime) / 1000;
                    if (elapsedSeconds > 0) {
                        // SizePair takes the upload rate first and the download rate second; both
                        // are cast to int.
                        SizePair sizePair = new SizePair((int) ((totalTxBytes - TrafficMonitor.this.lastTxBytes) / elapsedSeconds), (int) ((totalRxBytes - TrafficMonitor.this.lastRxBytes) / elapsedSeconds));
                        TrafficMonitor.this.lastRxBytes = totalRxBytes;
                        TrafficMonitor.this.lastTxBytes = totalTxBytes;
                        TrafficMonitor.this.lastSampleTime = elapsedRealtime;
                        // Observers are called one after another on this background thread, all
                        // with the same SizePair.
                        TrafficMonitor.this.observers.forEach(new TrafficSpeedConsumer(sizePair));
                    }
                } catch (Exception e) {
                    TrafficMonitor.LOG.error(null, e);
                    CrashReporter.getInstance().logException(e);
                }
                // Pauses between rounds with AppUtils.sleep(4000L), also after a failed round,
                // whose exception is logged and reported but does not end the loop.
                AppUtils.sleep(4000L);
            }
            TrafficMonitor.LOG.debug("stopMonitorNetwork");
            // finished is set under the same lock that startMonitorThread uses for its finished
            // check.
            synchronized (MonitorThread.class) {
                this.finished = true;
            }
        }
    }
}
