/*
 * Timer task that reads current, voltage and temperature from the monitor's BatteryManager and
 * battery status intent and packs them into a FloatIntFloatValue. It posts that value to the
 * monitor's main handler and publishes it on the default EventBus. Any exception is reported to
 * CrashReporter instead of propagating, which keeps the Timer thread running.
 */
package app.battery;

import android.content.Intent;
import android.content.SharedPreferences;

import java.util.TimerTask;

import app.analytics.CrashReporter;
import logging.Logger;
import org.greenrobot.eventbus.EventBus;
import data.wrapper.FloatIntFloatHolder;
import data.wrapper.FloatIntFloatValue;
import io.bidmachine.media3.exoplayer.video.DispatchRunnable;

public final class BatterySampleTask extends TimerTask {
    public final BatteryMonitor monitor;

    public BatterySampleTask(BatteryMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void run() {
        BatteryMonitor bm = this.monitor;
        try {
            // Property id 2 is BatteryManager.BATTERY_PROPERTY_CURRENT_NOW; e.g. a raw -250000
            // becomes -250.0, while 800 stays 800.
            int _currentNow = bm.batteryManager.getIntProperty(2);
            // readings of 10000 or more are scaled down by 1000
            float currentNow = Math.abs(_currentNow) < 10000 ? _currentNow : _currentNow / 1000.0F;
            Intent intent = bm.getBatteryStatusIntent();
            // Without a status intent nothing is posted or logged for this tick.
            if (intent == null) {
                return;
            }
            int _voltage = intent.getIntExtra("voltage", -1);
            // readings below 10 are scaled up by 1000
            int voltage = Math.abs(_voltage) < 10 ? _voltage * 1000 : _voltage;
            int temperature = intent.getIntExtra("temperature", -1);
            FloatIntFloatValue value = new FloatIntFloatValue(voltage, currentNow, temperature);
            bm.mainHandler.post(new DispatchRunnable(5, this, value));
            SharedPreferences sp =
                    bm.appContext.getSharedPreferences("battery_info", 0);
            boolean logInfo = sp != null && sp.getBoolean("log_monitor_info", false);
            if (logInfo) {
                Logger logger = BatteryMonitor.logger;
                logger.debug("currentNow = " + _currentNow);
                logger.debug("voltage = " + _voltage);
                logger.debug("temperature = " + temperature);
            }
            EventBus.getDefault().post(new FloatIntFloatHolder(value));
        } catch (Exception e) {
            CrashReporter reporter = CrashReporter.getInstance();
            reporter.report(new RuntimeException("mBatteryInfoTimer: " + e));
        }
    }
}
