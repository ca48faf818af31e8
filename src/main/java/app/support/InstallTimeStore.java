/*
 * Wraps one PreferenceStore named "main" with a typed getter or setter for each key. Several
 * methods only call another one, so each key is read or written in one place. getInstallTime gives
 * 0 until install_time has been stored.
 */
package app.support;

import android.content.Context;

import java.util.Random;

import app.analytics.PreferenceStore;

/**
 * Reads and writes the app's own settings kept in the "main" preferences: install time,
 * temperature unit, debug and developer switches, the user's random number and the total
 * space the cleaners have freed.
 */
public final class InstallTimeStore {
    public static final PreferenceStore config = new PreferenceStore("main");
    /**
     * 24 × 60 × 60 × 1000 milliseconds.
     */
    private static final long ONE_DAY_MILLIS = 86400000L;

    public static long getInstallTime(Context context) {
        return config.getLong(context, "install_time", 0L);
    }

    /** Installed less than a day ago. */
    public static boolean isNewInstall(Context context) {
        long installTime = getInstallTime(context);
        // A stored 0 means unknown and never counts as new. Example: an install three hours ago
        // gives 10,800,000 ms, below 86,400,000, so true; an install time in the future gives a
        // negative difference and is also true.
        return installTime > 0 && System.currentTimeMillis() - installTime < ONE_DAY_MILLIS;
    }

    /** 1 is Celsius, 2 Fahrenheit. */
    public static int getTemperatureUnit(Context context) {
        return config.getInt(context, "temperature_unit", 1);
    }

    public static boolean isDebugEnabled(Context context) {
        return config.getBoolean(context, "debug_enabled", false);
    }

    /**
     * isDebug, isDebugMode and isEnabled are all the same read of debug_enabled.
     */
    public static boolean isDebug(Context context) {
        return isDebugEnabled(context);
    }

    public static boolean isDebugMode(Context context) {
        return isDebugEnabled(context);
    }

    public static boolean isEnabled(Context context) {
        return isDebugEnabled(context);
    }

    public static boolean isDeveloperEnabled(Context context) {
        return config.getBoolean(context, "developer_door_opened", false);
    }

    /**
     * Same read of developer_door_opened as isDeveloperEnabled.
     */
    public static boolean isDeveloperModeEnabled(Context context) {
        return isDeveloperEnabled(context);
    }

    /** A number from 0 to 99 picked once per install, unless set in the developer screen. */
    public static int getUserRandomNumber(Context context) {
        // -1 marks that no number is stored yet; any stored value of 0 or more is returned as it
        // is.
        int number = config.getInt(context, "user_random_number", -1);
        if (number < 0) {
            number = new Random().nextInt(100);
            // Stored right away, so every later call returns the same number.
            config.putInt(context, "user_random_number", number);
        }
        return number;
    }

    public static long getFreedSize(Context context) {
        return config.getLong(context, "cleaned_size", 0L);
    }

    public static void addFreedBytes(long bytes, Context context) {
        // Zero and negative amounts leave the total unchanged; a positive amount is added to the
        // stored sum, e.g. 1,000 stored plus 500 gives 1,500.
        if (bytes > 0) {
            config.putLong(context, "cleaned_size", getFreedSize(context) + bytes);
        }
    }

    /**
     * addFreedSize, record and recordFreedSpace all go through addFreedBytes, so the same
     * positive-only rule applies to each.
     */
    public static void addFreedSize(long bytes, Context context) {
        addFreedBytes(bytes, context);
    }

    public static void record(long bytes, Context context) {
        addFreedBytes(bytes, context);
    }

    public static void recordFreedSpace(long bytes, Context context) {
        addFreedBytes(bytes, context);
    }
}
