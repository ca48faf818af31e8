/*
 * Saves and reads the current tab id in private preferences; both methods tolerate a null
 * SharedPreferences, reading -1 and skipping the write.
 */
package browser;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers which browser tab is current, in the "secure_browser" preferences; -1 means none.
 */
public final class CurrentTabStore {
    public static final String PREFS = "secure_browser";
    public static final String KEY = "current_tab_id";

    private CurrentTabStore() {
    }

    public static long getCurrentTabId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return prefs == null ? -1L : prefs.getLong(KEY, -1L);
    }

    public static void setCurrentTabId(Context context, long tabId) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs != null) {
            // apply writes to disk in the background, so getCurrentTabId sees the new id at once
            // even before it is on disk.
            prefs.edit().putLong(KEY, tabId).apply();
        }
    }
}
