/*
 * Reads whether the MireRia and media compress reminders are enabled from the
 * notification_reminder preference store. Each read passes the matching remote config flag, which
 * itself is given false as a default, as the fallback value.
 */
package app.notification3;

import android.content.Context;

import app.analytics.PreferenceStore;
import app.remoteconfig.RemoteConfig;

public final class NotificationSettings {
    /**
     * Uses the same preference file name that NotificationManagerHelper uses for reminder
     * timestamps.
     */
    public static final PreferenceStore reminderPrefs = new PreferenceStore("notification_reminder");

    public static boolean isMireRiaEnabled(Context context) {
        RemoteConfig remoteConfig = RemoteConfig.getInstance();
        return
            reminderPrefs.getBoolean(context, "remind_junk_clean_enabled", remoteConfig.getBoolean("notify", "IsMireRiaNotificationEnabled", false));
    }

    public static boolean isMediaCompressEnabled(Context context) {
        RemoteConfig remoteConfig = RemoteConfig.getInstance();
        return
            reminderPrefs.getBoolean(context, "remind_media_compress_enabled", remoteConfig.getBoolean("notify", "IsMediaCompressNotificationEnabled", false));
    }
}
