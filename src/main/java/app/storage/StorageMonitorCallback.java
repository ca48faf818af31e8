package app.storage;

import android.os.SystemClock;

import monitoring.MonitorController;

public final class StorageMonitorCallback implements MonitorController.Callback {
    public final StorageMonitor monitor;

    public StorageMonitorCallback(StorageMonitor monitor) {
        this.monitor = monitor;
    }

    /**
     * Each start records a fresh start time and hands it to a new MonitorThread; that value is the
     * thread's token.
     */
    @Override
    public void onStart() {
        monitor.startTime = SystemClock.elapsedRealtime();  // Record the current time when the monitor starts running
        StorageMonitor monitor = this.monitor;
        monitor.getClass();
        StorageMonitor.logger.debug("startMonitorStorage");
        // The thread keeps running only while its captured start time equals the monitor's current
        // one.
        StorageMonitor.MonitorThread storageWatcher = monitor.new MonitorThread(monitor.startTime); // Create a new thread to monitor storage changes
        storageWatcher.start();
    }

    @Override
    public void onStop() {
        // Resetting to 0 invalidates the running thread's token, so it exits after its current
        // sleep.
        monitor.startTime = 0L; // Set the start time to 0 when the monitor stops running
    }
}
