/*
 * Static state shared by everything that reads the device temperature: one shared instance, the
 * thermal file chosen by probing, a flag marking the files unusable, and the list of candidate
 * sysfs paths. All the shared fields are volatile, so a value written by the thread that probes is
 * seen by other threads without a lock.
 */
package thermal;

import android.content.Context;

import app.analytics.Logger2;

/**
 * The device temperature source that the device status screen reads: a sysfs thermal file,
 * probed once among sensorPaths, else the battery broadcast. Its callers do the reading; this
 * holds the shared instance, the chosen path and whether the files are unusable.
 */
public final class TemperatureSensor {
    public static final Logger2 logger = Logger2.create(TemperatureSensor.class);
    public static volatile TemperatureSensor instance;
    /**
     * Starts false, meaning the thermal files have not yet been ruled out.
     */
    public static volatile boolean unavailable = false;
    /**
     * Null until a path has been chosen.
     */
    public static volatile String sensorPath;
    public static final String[] sensorPaths = {
            "/sys/class/thermal/thermal_zone0/temp",
            "/sys/class/thermal/thermal_zone1/temp",
            "/sys/devices/virtual/thermal/thermal_zone0/temp",
            "/sys/devices/system/cpu/cpu0/cpufreq/cpu_temp",
            "/sys/class/hwmon/hwmon0/temp1_input",
    };

    public final Context context;

    public TemperatureSensor(Context context) {
        // The application context is kept when there is one, so that a long-lived instance does
        // not hold on to an activity; otherwise the given context is kept.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
