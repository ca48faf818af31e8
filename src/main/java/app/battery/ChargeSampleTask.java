/*
 * Timer task that appends the current battery percent, stamped with elapsedRealtime, to the
 * monitor's chargeSamples. It caps the list at the BatteryChargeRecordsSize remote value (default
 * 60) by dropping the oldest entry, then has the monitor update its charge time.
 */
package app.battery;

import android.os.SystemClock;

import java.util.TimerTask;

import data.wrapper.TimedScale;
import app.remoteconfig.RemoteConfig;

public final class ChargeSampleTask extends TimerTask {
    public final BatteryMonitor monitor;

    public ChargeSampleTask(BatteryMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void run() {
        TimedScale s = new TimedScale();
        s.rate = this.monitor.getBatteryPercent();
        s.start = SystemClock.elapsedRealtime();
        synchronized (this.monitor.chargeSamples) {
            this.monitor.chargeSamples.add(s);
            if (this.monitor.chargeSamples.size()
                    > RemoteConfig.getInstance().getLong(60L, "app", "BatteryChargeRecordsSize")) {
                this.monitor.chargeSamples.remove(0);
            }
        }
        this.monitor.updateChargeTime();
    }
}
