/*
 * Picks one of three localized string resources for a duration, using the largest unit the
 * duration reaches and truncating the rest.
 */
package util;

import android.content.Context;
import android.text.format.DateUtils;

import phone.clean.master.battery.antivirus.ora.R;

/**
 * Texts for lengths of time.
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    /**
     * An app's usage time as the usage screens show it: hours and minutes from one hour up
     * ("2 h 5 min"), minutes from one minute up, seconds below that.
     */
    public static String formatUsageTime(long millis, Context context) {
        if (millis >= DateUtils.HOUR_IN_MILLIS) {
            // Example: 7,500,000 ms is 2 whole hours with 300,000 ms left over, so hours 2 and
            // minutes 5; leftover seconds are dropped.
            return context.getString(R.string.usage_time_hours_minutes, millis / DateUtils.HOUR_IN_MILLIS,
                    (millis % DateUtils.HOUR_IN_MILLIS) / DateUtils.MINUTE_IN_MILLIS);
        }
        if (millis >= DateUtils.MINUTE_IN_MILLIS) {
            return context.getString(R.string.usage_time_minutes, millis / DateUtils.MINUTE_IN_MILLIS);
        }
        // Negative durations are clamped to 0 before dividing, so they show as 0 seconds; 59,999
        // ms truncates to 59.
        return context.getString(R.string.usage_time_seconds, Math.max(0L, millis) / DateUtils.SECOND_IN_MILLIS);
    }
}
