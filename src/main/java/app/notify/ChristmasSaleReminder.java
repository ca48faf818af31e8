/*
 * Posts a sale notification for unlicensed users only, controlled by the remote flag
 * "IsChristmasSaleNotificationEnabled", which defaults to on. It extends NotificationReminder
 * directly, so nothing here limits how often it is shown.
 */
package app.notify;

import android.content.Context;

import notification.NotificationBuilder;
import app.remoteconfig.RemoteConfig;
import app.support.LicenseChecker;

import phone.clean.master.battery.antivirus.ora.R;

public final class ChristmasSaleReminder extends NotificationReminder {

    public ChristmasSaleReminder(Context context, boolean cancelExisting) {
        super(context, cancelExisting);
    }

    @Override
    public final boolean shouldRemind() {
        // Requires isEnabled (through super), no license, and the remote flag to be true; the
        // flag's default here is true.
        return super.shouldRemind() && !LicenseChecker.isLicensed() && RemoteConfig.getInstance().getBoolean("notify", "IsChristmasSaleNotificationEnabled", true);
    }

    @Override
    public final int getNotificationId() {
        return 220509;
    }

    @Override
    public final String getTypeName() {
        return "ChristmasSale";
    }

    @Override
    public final boolean isEnabled() {
        return RemoteConfig.getInstance().getBoolean("notify", "IsChristmasSaleNotificationEnabled", true);
    }

    @Override
    public final NotificationBuilder createInput() {
        Context context = this.mContext;

        // Title and text come straight from resources, with no HTML parsing.
        String title = context.getResources().getString(R.string.text_merry_christmas);
        String text = context.getResources().getString(R.string.desc_christmas_discount);

        NotificationBuilder builder = new NotificationBuilder(title, text);
        builder.actionText = "";
        builder.iconResId = R.drawable.keep_ic_notification_christmas_sale;
        builder.smallIconRes = R.drawable.keep_ic_notification_christmas_sale_small;
        builder.feature = "christmas_sale";
        return builder;
    }
}
