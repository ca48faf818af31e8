/*
 * Reads and writes the secure browser's settings as keys of one private SharedPreferences file.
 * Each getter returns a fixed default when its key has never been written.
 */
package browsersettings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The secure browser's settings, kept in the "secure_browser" preferences.
 */
public final class BrowserSettingsHelper {
    public static final String PREFS = "secure_browser";

    private BrowserSettingsHelper() {
    }

    /**
     * Looked up on every call. The same name always yields the same preferences file, so values
     * written by any method are seen by all the getters.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** One of DuckDuckGo, Google, Microsoft Bing, Yahoo, Yandex; Google when unset. */
    public static String getSearchEngine(Context context) {
        // Returns whatever string was stored. setSearchEngine stores its argument without
        // comparing it to the engine names.
        return prefs(context).getString("search_engine", "Google");
    }

    public static void setSearchEngine(Context context, String searchEngine) {
        // apply() writes to disk asynchronously, but the new value is visible to the next getter
        // straight away.
        prefs(context).edit().putString("search_engine", searchEngine).apply();
    }

    public static boolean isScreenshotAllowed(Context context) {
        // Stays false until setScreenshotAllowed(true) has been called.
        return prefs(context).getBoolean("allow_screenshot", false);
    }

    public static void setScreenshotAllowed(Context context, boolean allowed) {
        prefs(context).edit().putBoolean("allow_screenshot", allowed).apply();
    }

    public static boolean isDesktopModeByDefault(Context context) {
        // Stays false until setDesktopModeByDefault(true) has been called.
        return prefs(context).getBoolean("desktop_mode_by_default", false);
    }

    public static void setDesktopModeByDefault(Context context, boolean desktop) {
        prefs(context).edit().putBoolean("desktop_mode_by_default", desktop).apply();
    }

    /** Page text size in percent, 100 when unset. */
    public static int getTextZoom(Context context) {
        return prefs(context).getInt("web_text_zoom", 100);
    }
}
