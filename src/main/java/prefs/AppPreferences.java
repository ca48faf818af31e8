/*
 * A single PreferenceStore for the file named "antivirus", made when the class loads and shared by
 * every caller.
 */
package prefs;

import app.analytics.PreferenceStore;

/**
 * The antivirus preferences file, where the scan screens keep their flags and times.
 */
public final class AppPreferences {
    public static final PreferenceStore store = new PreferenceStore("antivirus");

    private AppPreferences() {
    }
}
