/*
 * Process-wide singleton that, while monitoring runs, posts a StorageUsageUpdateEvent with total
 * and available storage to the default EventBus every ten minutes. The volatile startTime works as
 * a run token: each MonitorThread keeps the value it was started with and loops only while the
 * monitor's field still equals it, so storing zero or a new time ends the older thread.
 */
package app.storage;

import android.annotation.SuppressLint;
import android.content.Context;

import org.greenrobot.eventbus.EventBus;
import app.device.info.StorageUtils;
import events.StorageUsageUpdateEvent;
import app.analytics.Logger2;
import app.scan.size.SizePair;
import app.utils.AppUtils;

public final class StorageMonitor {
    @SuppressLint("StaticFieldLeak")
    public static volatile StorageMonitor instance;
    public static final Logger2 logger = new Logger2(StorageMonitor.class.getSimpleName());
    /**
     * Zero means no run is active; a thread that captured a different value stops at its next
     * check.
     */
    public volatile long startTime = 0L;
    public boolean monitoring = false;
    public final Context appContext;

    public StorageMonitor(Context context) {
        appContext = context.getApplicationContext();
    }

    public static StorageMonitor getInstance(Context context) {
        if (instance == null) {
            synchronized (StorageMonitor.class) {
                if (instance == null) {
                    StorageMonitor monitor = new StorageMonitor(context);
                    instance = monitor;
                }
            }
        }
        return instance;
    }


    public final class MonitorThread extends Thread {
        public final long startTime;

        public MonitorThread(long startTime) {
            this.startTime = startTime;
        }

        @Override
        public void run() {
            // The check comes before the sleep, so a run stopped during the sleep still posts one
            // last event, up to ten minutes later, before it exits.
            while (startTime == StorageMonitor.this.startTime) {
                AppUtils.sleepQuietly(10 * 60 * 1000L); // Sleep for 10min
                logger.debug("post StorageUsageUpdateEvent");
                EventBus bus = EventBus.getDefault();
                long totalSpace = StorageUtils.getTotalSpace();
                long availableSpace = StorageUtils.getAvailableSpace();
                SizePair sizePair = new SizePair(totalSpace, availableSpace);
                StorageUsageUpdateEvent event = new StorageUsageUpdateEvent();
                event.sizePair = sizePair;
                bus.post(event);
            }
            logger.debug("stopMonitorStorage");
        }

    }

}
