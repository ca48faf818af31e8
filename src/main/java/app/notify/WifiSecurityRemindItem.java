/*
 * Builds the Wi-Fi security scan reminder and gates it on the current network. shouldRemind first
 * applies the inherited check. It then requires an active, connected Wi-Fi network and at least a
 * day since the install_time stored in the main preferences. The last reminder time is kept under
 * last_remind_wifi_security_scan in the notification_reminder preferences. isEnabled merges a
 * remote config default with a local override.
 */
package app.notify;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.analytics.Logger2;
import notification.NotificationBuilder;
import phone.clean.master.battery.antivirus.ora.R;
import app.remoteconfig.RemoteConfig;
import app.utils.AppUtils;

public final class WifiSecurityRemindItem extends TimedReminder {
    @Override
    public final int getNotificationId() {
        return 230322;
    }

    @Override
    public final String getTypeName() {
        return "WifiSecurityScan";
    }

    @Override
    public final NotificationBuilder createInput() {
        NotificationBuilder builder = new NotificationBuilder(mContext.getString(R.string.notification_wifi_security_new_wifi_scan), mContext.getString(R.string.text_scan_now));
        builder.actionText = mContext.getString(R.string.scan);
        builder.iconResId = R.drawable.keep_ic_notification_wifi_security_scan;
        builder.smallIconRes = R.drawable.keep_ic_notification_wifi_security_scan_small;
        builder.feature = "wifi_security";
        return builder;
    }

    @Override
    public final long getLastRemindTime() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("notification_reminder", 0);
        // Returns 0 when the preferences object or the key is absent.
        return sharedPreferences == null ? 0 : sharedPreferences.getLong("last_remind_wifi_security_scan", 0);
    }

    @Override
    public final void saveLastRemindTime(long time) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("notification_reminder", 0);
        SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
        if (editor != null) {
            editor.putLong("last_remind_wifi_security_scan", time);
            editor.apply();
        }
    }

    @Override
    public final boolean isEnabled() {
        SharedPreferences sharedPreferences;
        boolean defaultEnabled = RemoteConfig.getInstance().getBoolean("notify", "IsWifiSecurityNotificationEnabled", false);
        sharedPreferences = mContext.getSharedPreferences("notification_reminder", 0);
        // The remote flag IsWifiSecurityNotificationEnabled is the default, and a stored
        // remind_wifi_security_scan_enabled value overrides it. For example, remote true with
        // local false gives false.
        return sharedPreferences == null ? defaultEnabled : sharedPreferences.getBoolean("remind_wifi_security_scan_enabled", defaultEnabled);
    }

    public WifiSecurityRemindItem(Context context, boolean flag) {
        super(context, flag);
    }

    @Override
    public final boolean shouldRemind() {
        if (!super.shouldRemind()) {
            return false;
        }
        Logger2 logger = AppUtils.logger;
        Context context = this.mContext;
        // getSystemService can return null. In that case the reminder is suppressed rather than
        // failing.
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // This is null when there is no active network, which also leads to false.
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // Only when connected to Wi-Fi (type 1) and at least a day after install
            if (activeNetworkInfo != null && activeNetworkInfo.getType() == 1 && activeNetworkInfo.isConnected()) {
                long currentTimeMillis = System.currentTimeMillis();
                SharedPreferences sharedPreferences = mContext.getSharedPreferences("main", 0);
                // A missing preferences object or key gives an install time of 0, so this check
                // passes. Otherwise, for example, an install 30 hours ago gives 108000000, which
                // is at least 86400000, so true.
                if (currentTimeMillis - (sharedPreferences != null ? sharedPreferences.getLong("install_time", 0L) : 0L) >= 86400000L) {
                    return true;
                }
            }
        }
        // Reached when there is no ConnectivityManager, no active network, a network that is not
        // connected Wi-Fi, or an install less than 24 hours ago.
        return false;
    }
}
