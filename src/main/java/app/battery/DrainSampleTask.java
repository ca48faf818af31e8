/*
 * Timer task that appends the current battery percent, stamped with elapsedRealtime, to the
 * monitor's drainSamples. It drops the oldest entry once the list exceeds BatteryDrainRecordsSize
 * (default 60), then has the monitor update its drain time.
 */
package app.battery;

import android.os.SystemClock;

import java.util.TimerTask;

import data.wrapper.TimedScale;
import app.remoteconfig.RemoteConfig;

public final class DrainSampleTask extends TimerTask {
    public final BatteryMonitor monitor;

    public DrainSampleTask(BatteryMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void run() {
        TimedScale s = new TimedScale();
        s.rate = this.monitor.getBatteryPercent();
        s.start = SystemClock.elapsedRealtime();
        synchronized (this.monitor.drainSamples) {
            this.monitor.drainSamples.add(s);
            if (this.monitor.drainSamples.size()
                    > RemoteConfig.getInstance().getLong(60L, "app", "BatteryDrainRecordsSize")) {
                this.monitor.drainSamples.remove(0);
            }
        }
        this.monitor.updateDrainTime();
    }
}
