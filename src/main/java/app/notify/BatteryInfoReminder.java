/*
 * Reminds about the battery when it is full while charging or when it is draining, chosen by the
 * state passed to the constructor. It runs the shared TimedReminder checks plus a fixed
 * five-minute wait after install, and keeps its last-remind time under its own key in the
 * "notification_reminder" preferences. The constructor always asks show() to cancel any earlier
 * notification with the same id first.
 */
package app.notify;

import android.content.Context;
import android.content.SharedPreferences;

import notification.NotificationBuilder;
import app.remoteconfig.RemoteConfig;
import app.support.InstallTimeStore;

import phone.clean.master.battery.antivirus.ora.R;

public final class BatteryInfoReminder extends TimedReminder {
    /**
     * Only 1 (full while charging) and 2 (draining) produce a notification; any other value makes
     * createInput return null.
     */
    public final int mBatteryState;

    public BatteryInfoReminder(Context context, int batteryState) {
        super(context, true);
        this.mBatteryState = batteryState;
    }

    @Override
    public final boolean isEnabled() {
        boolean defaultEnabled = RemoteConfig.getInstance().getBoolean("notify", "IsBatteryNotificationEnabled", false);
        SharedPreferences prefs = this.mContext.getSharedPreferences("notification_reminder", 0);
        // A per-user switch stored under "remind_battery_info_enabled" wins over the remote
        // default, which applies only while that key is absent.
        return prefs != null ? prefs.getBoolean("remind_battery_info_enabled", defaultEnabled) : defaultEnabled;
    }

    @Override
    public final boolean shouldRemind() {
        if (!super.shouldRemind()) {
            return false;
        }
        // This five-minute gate is fixed, unlike the remote-configured first-notify delay that
        // super already checked, so whichever is longer decides.
        if (System.currentTimeMillis() - InstallTimeStore.getInstallTime(this.mContext) < 5 * 60 * 1000) {
            return false;
        }
        return true;
    }

    @Override
    public final int getNotificationId() {
        return 230613;
    }

    @Override
    public final String getTypeName() {
        return "BatteryInfo";
    }

    @Override
    public final NotificationBuilder createInput() {
        Context context = this.mContext;
        int batteryState = this.mBatteryState;
        String title;
        if (batteryState != 1) {
            if (batteryState != 2) {
                // Returning null makes show() report false without posting, so a caller that
                // passes that result to onShown records no remind time.
                return null;
            }
            title = context.getResources().getString(R.string.battery_info_notification_title_draining);
        } else {
            title = context.getResources().getString(R.string.battery_info_notification_title_charging_full);
        }
        String comment = context.getResources().getString(R.string.battery_info_notification_comment_common);
        NotificationBuilder notificationBuilder = new NotificationBuilder(title, comment);
        notificationBuilder.actionText = context.getString(R.string.check);
        notificationBuilder.iconResId = R.drawable.keep_ic_notification_battery_info;
        notificationBuilder.smallIconRes = R.drawable.keep_ic_notification_battery_info_small;
        notificationBuilder.feature = "battery_info";
        return notificationBuilder;
    }

    @Override
    public final long getLastRemindTime() {
        SharedPreferences sharedPreferences = this.mContext.getSharedPreferences("notification_reminder", 0);
        return sharedPreferences != null ? sharedPreferences.getLong("last_remind_battery_info", 0L) : 0L;
    }

    @Override
    public final void saveLastRemindTime(long time) {
        SharedPreferences sharedPreferences;
        SharedPreferences.Editor edit;
        sharedPreferences = this.mContext.getSharedPreferences("notification_reminder", 0);
        edit = sharedPreferences == null ? null : sharedPreferences.edit();
        if (edit != null) {
            edit.putLong("last_remind_battery_info", time);
            edit.apply();
        }
    }
}
