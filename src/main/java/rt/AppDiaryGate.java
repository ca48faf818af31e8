/*
 * Static helpers that read one boolean flag from the "app_diary" preferences. isEnabled and
 * canShow both return exactly what isDailyReportEnabled returns.
 */
package rt;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the app diary's daily report is on: the "daily_report_enabled" flag that the app diary
 * settings screen writes to the "app_diary" preferences, on until the user turns it off.
 */
public final class AppDiaryGate {
    private AppDiaryGate() {
    }

    public static boolean isDailyReportEnabled(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("app_diary", Context.MODE_PRIVATE);
        // Only an explicit false stored under daily_report_enabled turns the report off; a missing
        // key or null preferences count as on.
        return prefs == null || prefs.getBoolean("daily_report_enabled", true);
    }

    public static boolean isEnabled(Context context) {
        return isDailyReportEnabled(context);
    }

    /** The daily report reminder may be shown only while the report is on. */
    public static boolean canShow(Context context) {
        return isDailyReportEnabled(context);
    }
}
