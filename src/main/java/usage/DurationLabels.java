/*
 * Turns a UsageHelper period constant into its localised name for display.
 */
package usage;

import android.content.Context;

import phone.clean.master.battery.antivirus.ora.R;

/**
 * The names of the statistics periods that the recent apps screen offers; see
 * UsageHelper.getTimeRange for the periods themselves.
 */
public final class DurationLabels {
    /**
     * Any value outside the four constants gets the today label, which matches getTimeRange
     * treating an unknown period as today.
     */
    public static String getLabel(int duration, Context context) {
        switch (duration) {
            case UsageHelper.DURATION_LAST_ONE_HOUR:
                return context.getString(R.string.duration_last_one_hour);
            case UsageHelper.DURATION_YESTERDAY:
                return context.getString(R.string.duration_yesterday);
            case UsageHelper.DURATION_LAST_WEEK:
                return context.getString(R.string.duration_last_week);
            case UsageHelper.DURATION_TODAY:
            default:
                return context.getString(R.string.duration_today);
        }
    }
}
