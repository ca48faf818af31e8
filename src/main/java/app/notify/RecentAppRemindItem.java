/*
 * Defines the recent-apps reminder. It adds no timing rule of its own and keeps the inherited
 * shouldRemind. Its last reminder time is stored under last_remind_recent_apps in the
 * notification_reminder preferences. Whether it is enabled combines two sources: a remote config
 * flag gives the default, and a locally stored remind_recent_apps_enabled value overrides it.
 */
package app.notify;

import android.content.Context;
import android.content.SharedPreferences;

import notification.NotificationBuilder;
import phone.clean.master.battery.antivirus.ora.R;
import app.remoteconfig.RemoteConfig;

public final class RecentAppRemindItem extends TimedReminder {
    @Override
    public final int getNotificationId() {
        return 230408;
    }

    @Override
    public final String getTypeName() {
        return "RecentApp";
    }

    @Override
    public final NotificationBuilder createInput() {
        // The description is empty, so the title string carries the whole message.
        NotificationBuilder builder = new NotificationBuilder(mContext.getString(R.string.notification_check_manage_recent_apps_title), "");
        builder.actionText = mContext.getString(R.string.view);
        builder.iconResId = R.drawable.keep_ic_notification_recent_apps;
        builder.smallIconRes = R.drawable.keep_ic_notification_recent_apps_small;
        builder.feature = "recent_apps";
        return builder;
    }

    @Override
    public final long getLastRemindTime() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("notification_reminder", 0);
        // Returns 0 when the preferences object or the key is absent.
        return sharedPreferences == null ? 0 : sharedPreferences.getLong("last_remind_recent_apps", 0);
    }

    @Override
    public final void saveLastRemindTime(long time) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("notification_reminder", 0);
        SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
        // When preferences are null the time is silently not saved.
        if (editor != null) {
            editor.putLong("last_remind_recent_apps", time);
            editor.apply();
        }
    }

    @Override
    public final boolean isEnabled() {
        SharedPreferences sharedPreferences;
        // Remote config is read first because its value is the fallback both for a null
        // preferences object and for an unset key.
        boolean defaultEnabled = RemoteConfig.getInstance().getBoolean("notify", "IsRecentAppsNotificationEnabled", false);
        sharedPreferences = mContext.getSharedPreferences("notification_reminder", 0);
        // Worked cases: remote false with no local key gives false; remote false with local true
        // gives true; remote true with local false gives false.
        return sharedPreferences == null ? defaultEnabled : sharedPreferences.getBoolean("remind_recent_apps_enabled", defaultEnabled);
    }

    public RecentAppRemindItem(Context context, boolean flag) {
        super(context, flag);
    }
}
