/*
 * Reads the time of the last junk clean from the "junk_clean" preferences and maps its age to one
 * of three colour levels. One shared instance is built on first use.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Picks the main screen's clean colours from how long ago junk was last cleaned: level 0 (blue)
 * within a day, 1 (orange) within two days, 2 (red) after that or when it never was.
 */
public final class ThemeManager {
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;
    private static volatile ThemeManager instance;

    public final Context appContext;

    private ThemeManager(Context context) {
        // Holding the application context rather than an activity keeps the shared instance from
        // keeping a screen alive. Only the first caller's context is used to build it.
        this.appContext = context.getApplicationContext();
    }

    public static ThemeManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ThemeManager.class) {
                if (instance == null) {
                    instance = new ThemeManager(context);
                }
            }
        }
        return instance;
    }

    public CleanTheme getCleanTheme(Context context) {
        // Reads through the context passed in, not through appContext.
        SharedPreferences prefs = context.getSharedPreferences("junk_clean", Context.MODE_PRIVATE);
        long lastCleanJunkTime = prefs == null ? 0L : prefs.getLong("last_clean_junk_time", 0L);
        // Example: a clean 30 hours ago gives 108,000,000 ms. That is at least one day but under
        // 172,800,000 ms, so the result is level 1.
        long elapsed = System.currentTimeMillis() - lastCleanJunkTime;
        // A stored 0 means never cleaned, and a negative elapsed time (a last-clean time in the
        // future) fails both checks; both cases fall through to level 2.
        if (lastCleanJunkTime > 0L && elapsed >= 0L && elapsed < DAY_MILLIS) {
            return new CleanTheme(0);
        }
        if (lastCleanJunkTime > 0L && elapsed >= 0L && elapsed < 2 * DAY_MILLIS) {
            return new CleanTheme(1);
        }
        return new CleanTheme(2);
    }

    /** The colour level of the clean tab: 0 blue, 1 orange, 2 red. */
    public static final class CleanTheme {
        public final int level;

        public CleanTheme(int level) {
            this.level = level;
        }
    }
}
