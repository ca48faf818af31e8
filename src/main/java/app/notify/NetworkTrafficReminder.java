/*
 * Prompts a network traffic check. Whether it is enabled follows a user switch that overrides a
 * remote default of off. Reminding adds to the TimedReminder gates a one-day pause after the last
 * traffic scan stored in the "network_traffic" preferences. Its last-remind time is kept under
 * "last_remind_network_traffic".
 */
package app.notify;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;

import notification.NotificationBuilder;
import app.remoteconfig.RemoteConfig;

import phone.clean.master.battery.antivirus.ora.R;

public final class NetworkTrafficReminder extends TimedReminder {

    public NetworkTrafficReminder(Context context, boolean cancelExisting) {
        super(context, cancelExisting);
    }

    @Override
    public final boolean isEnabled() {
        boolean defaultEnabled = RemoteConfig.getInstance().getBoolean("notify", "IsNetworkTrafficNotificationEnabled", false);
        SharedPreferences prefs = this.mContext.getSharedPreferences("notification_reminder", 0);
        // A stored user choice always wins; the remote flag "IsNetworkTrafficNotificationEnabled"
        // only supplies the default.
        return prefs != null ? prefs.getBoolean("remind_network_traffic_enabled", defaultEnabled) : defaultEnabled;
    }

    @Override
    public final boolean shouldRemind() {
        if (!super.shouldRemind()) {
            return false;
        }
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences prefs = mContext.getSharedPreferences("network_traffic", 0);
        // A missing scan time reads as 0, which makes the difference far larger than a day.
        long lastScanTimeMillis = (prefs == null) ? 0L : prefs.getLong("last_network_traffic_scan_time", 0L);
        long diffCurrent = currentTimeMillis - lastScanTimeMillis;
        // True when the scan time is in the future (difference of zero or less) or at least 24
        // hours old: a scan 30 hours ago gives 108,000,000, which is at least 86,400,000, so it
        // reminds.
        return diffCurrent <= 0 || diffCurrent >= 24 * 60 * 60 * 1000;
    }

    @Override
    public final int getNotificationId() {
        return 230406;
    }

    @Override
    public final String getTypeName() {
        return "NetworkTraffic";
    }

    @Override
    public final NotificationBuilder createInput() {
        Context context = mContext;

        // The title resource is parsed as HTML, while the text is used as plain text.
        CharSequence title = Html.fromHtml(context.getResources().getString(R.string.notification_title_network_traffic));
        String text = context.getString(R.string.notification_desc_network_traffic);

        NotificationBuilder builder = new NotificationBuilder(title, text);
        builder.actionText = context.getString(R.string.btn_notification_check);
        builder.iconResId = R.drawable.keep_img_notification_network_traffic_logo;
        builder.smallIconRes = R.drawable.keep_ic_notification_network_traffic_small;
        builder.feature = "network_traffic";

        return builder;
    }

    @Override
    public final long getLastRemindTime() {
        SharedPreferences prefs = mContext.getSharedPreferences("notification_reminder", 0);
        // Zero when never reminded, so the interval check in TimedReminder passes the first time.
        return prefs != null ? prefs.getLong("last_remind_network_traffic", 0L) : 0L;
    }

    @Override
    public final void saveLastRemindTime(long time) {
        SharedPreferences prefs = mContext.getSharedPreferences("notification_reminder", 0);
        SharedPreferences.Editor editor = (prefs == null) ? null : prefs.edit();
        if (editor != null) {
            editor.putLong("last_remind_network_traffic", time);
            editor.apply();
        }
    }
}
