/*
 * Defines the virus-pattern update reminder: a fixed notification with an HTML-styled title, an
 * update action and antivirus icons. The class itself adds no timing rule and reads or writes no
 * stored state. It is enabled only by the remote config flag
 * IsAntivirusPatternUpdateNotificationEnabled.
 */
package app.notify;

import android.content.Context;
import android.text.Html;

import notification.NotificationBuilder;
import phone.clean.master.battery.antivirus.ora.R;
import app.remoteconfig.RemoteConfig;

public final class VirusDbUpdateNotification extends NotificationReminder {
    @Override
    public final int getNotificationId() {
        return 191120;
    }

    @Override
    public final String getTypeName() {
        return "VirusDBUpdate";
    }

    @Override
    public final NotificationBuilder createInput() {
        // The title resource is parsed as HTML so its markup becomes styling. The description is
        // empty.
        NotificationBuilder builder = new NotificationBuilder(Html.fromHtml(mContext.getResources().getString(R.string.text_notification_update_virus_pattern)), "");
        builder.actionText = mContext.getResources().getString(R.string.update);
        builder.iconResId = R.drawable.keep_ic_notification_antivirus;
        builder.smallIconRes = R.drawable.keep_ic_notification_antivirus_small;
        builder.feature = "virus_db_update";
        return builder;
    }

    @Override
    public final boolean isEnabled() {
        // Unlike most reminders in this package, no local preference can override this. The last
        // argument, false, is the default passed to RemoteConfig.
        return RemoteConfig.getInstance().getBoolean("notify", "IsAntivirusPatternUpdateNotificationEnabled", false);
    }

    public VirusDbUpdateNotification(Context context, boolean flag) {
        super(context, flag);
    }
}
