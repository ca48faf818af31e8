/*
 * Holds a reference to the process-wide BatteryMonitor, which the constructor fetches or creates
 * through BatteryMonitor.getInstance.
 */
package app.battery;

import android.annotation.SuppressLint;
import android.content.Context;

public final class BatteryMonitorHolder {
    @SuppressLint("StaticFieldLeak")
    public static volatile BatteryMonitorHolder instance;

    public final BatteryMonitor batteryMonitor;

    public BatteryMonitorHolder(Context context) {
        batteryMonitor = BatteryMonitor.getInstance(context);
    }
}
