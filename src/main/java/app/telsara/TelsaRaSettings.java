/*
 * Reports whether notification clean is on, read from the notification_clean store with a default
 * of false until TelsaRaManager.setEnabled stores true.
 */
package app.telsara;

import android.content.Context;

import app.analytics.PreferenceStore;

public final class TelsaRaSettings {
    public static final PreferenceStore preferences = new PreferenceStore("notification_clean");

    public static boolean isEnabled(Context context) {
        return preferences.getBoolean(context, "notification_clean_enabled", false);
    }
}
