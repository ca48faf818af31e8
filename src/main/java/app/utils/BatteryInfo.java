/*
 * Takes a one-off snapshot of the battery from the sticky battery-changed broadcast and fills a
 * BatteryStatus with localized health and status strings, voltage, temperature and technology. The
 * design capacity comes from reflection on the platform's internal PowerProfile class. The
 * receiver is registered and unregistered straight away, and only the Intent returned by
 * registration is used.
 */
package app.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import app.analytics.Logger2;
import app.support.BatteryChangedReceiver;

import phone.clean.master.battery.antivirus.ora.R;

public final class BatteryInfo {
    static {
        Logger2.logLevel(BatteryInfo.class);
    }

    public BatteryInfo() {
    }

    /**
     * Returns null when no battery broadcast is available. A String field stays null when its code
     * matches no case below.
     */
    public static BatteryStatus getBatteryStatus(Context context) {
        BatteryStatus batteryStatus = new BatteryStatus();
        IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        BatteryChangedReceiver receiver = new BatteryChangedReceiver();
        // The battery broadcast is sticky, so registering returns its latest value right away.
        Intent intent = context.registerReceiver(receiver, filter);
        // The receiver is only needed to obtain the sticky Intent, so it is removed at once and no
        // later updates are delivered.
        context.unregisterReceiver(receiver);
        if (intent == null) {
            return null;
        }
        // Unmatched health codes, including -1 when the extra is missing, fall to the default
        // branch and leave health null.
        int status = intent.getIntExtra("health", -1);
        switch (status) {
            case BatteryManager.BATTERY_HEALTH_COLD:
                batteryStatus.health = context.getString(R.string.cold);
                break;
            case BatteryManager.BATTERY_HEALTH_DEAD:
                batteryStatus.health = context.getString(R.string.dead);
                break;
            case BatteryManager.BATTERY_HEALTH_GOOD:
                batteryStatus.health = context.getString(R.string.good);
                break;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                batteryStatus.health = context.getString(R.string.overheat);
                break;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                batteryStatus.health = context.getString(R.string.over_voltage);
                break;
            case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                batteryStatus.health = context.getString(R.string.unknown);
                break;
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                batteryStatus.health = context.getString(R.string.unspecified);
                break;
            default:
                break;
        }
        int level = intent.getIntExtra("level", -1);
        int scale = intent.getIntExtra("scale", -1);
        double capacity = 0;
        // Reads the hidden PowerProfile class reflectively. Any failure prints the stack trace and
        // leaves capacity at 0, which also makes remainingCapacity 0.
        try {
            Class<?> PowerProfile = Class.forName("com.android.internal.os.PowerProfile");

            Constructor<?> constructor = PowerProfile.getConstructor(Context.class);
            Object object = constructor.newInstance(context);

            Method mGetBatteryCapacity = PowerProfile.getMethod(
                    "getBatteryCapacity");
            capacity = (double) mGetBatteryCapacity.invoke(object);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        batteryStatus.capacity = (int) capacity;

        // Integer arithmetic runs left to right and truncates at each step. With level 57, scale
        // 100 and capacity 3000: 57 * 100 / 100 = 57, then 57 * 3000 / 100 = 1710.
        batteryStatus.remainingCapacity = level * 100 / scale * (int) capacity / 100;

        batteryStatus.voltage = intent.getIntExtra("voltage", -1);
        int temperature = intent.getIntExtra("temperature", -1);
        // The broadcast reports tenths of a degree Celsius, so 325 becomes 32. The missing value
        // -1 is kept as is, and so is any negative reading, which therefore stays in tenths.
        batteryStatus.temperature = temperature >= 0 ? temperature / 10 : temperature;
        batteryStatus.technology = intent.getStringExtra("technology");
        // Reuses the variable for the charging status code, since the health code is no longer
        // needed.
        status = intent.getIntExtra("status", -1);
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                batteryStatus.status = context.getString(R.string.charging);
                break;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                batteryStatus.status = context.getString(R.string.discharging);
                break;
            case BatteryManager.BATTERY_STATUS_FULL:
                batteryStatus.status = context.getString(R.string.full);
                break;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                batteryStatus.status = context.getString(R.string.not_charging);
                break;
            case BatteryManager.BATTERY_STATUS_UNKNOWN:
                batteryStatus.status = context.getString(R.string.unknown);
                break;
            default:
                break;
        }
        // Collapses the status to two labels: full counts as charging, and every other code,
        // including unknown or missing, counts as not charging.
        if (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL) {
            batteryStatus.chargingState = context.getString(R.string.charging);
        } else {
            batteryStatus.chargingState = context.getString(R.string.not_charging);
        }

        return batteryStatus;
    }

    /**
     * Plain result holder filled only by getBatteryStatus. The int fields stay 0 when not set, and
     * voltage and temperature are -1 when their extras are absent.
     */
    public static final class BatteryStatus {
        public String health;

        public int remainingCapacity;
        public int capacity;
        public int voltage;
        public int temperature;
        public String status;
        public String chargingState;
        public String technology;
    }
}
