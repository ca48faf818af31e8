/*
 * Reads the test_enabled flag from the app_remote_config preference store and returns false when
 * it is unset. The config controller passes this flag into key resolution.
 */
package app.remoteconfig;

import android.app.Application;

import app.analytics.PreferenceStore;

public final class ExperimentGate {
    public static final PreferenceStore preferences = new PreferenceStore("app_remote_config");

    public static boolean isTestEnabled(final Application context) {
        return preferences.getBoolean(context, "test_enabled", false);
    }
}
