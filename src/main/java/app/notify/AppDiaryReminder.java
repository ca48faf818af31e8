/*
 * Builds the app-diary reminder, which is shown only when AppDiaryGate.canShow allows it. It
 * extends NotificationReminder directly rather than TimedReminder, so it has no interval or
 * install-time gate of its own. createInput fills a NotificationBuilder whose feature key
 * "app_diary" tells the landing screen what to open.
 */
package app.notify;

import android.content.Context;
import android.text.Html;

import rt.AppDiaryGate;
import notification.NotificationBuilder;

import phone.clean.master.battery.antivirus.ora.R;

public final class AppDiaryReminder extends NotificationReminder {

    public AppDiaryReminder(Context context, boolean cancelExisting) {
        super(context, cancelExisting);
    }

    @Override
    public final boolean isEnabled() {
        return AppDiaryGate.canShow(mContext);
    }

    @Override
    public final int getNotificationId() {
        return 190307;
    }

    @Override
    public final String getTypeName() {
        return "AppDiary";
    }

    @Override
    public final NotificationBuilder createInput() {
        Context context = mContext;
        // The title resource is parsed as HTML, so any markup in it shows as styled text.
        CharSequence title = Html.fromHtml(
                context.getResources().getString(R.string.app_diary_notification_text));
        String desc = context.getResources().getString(R.string.slogan_app_diary);
        NotificationBuilder builder = new NotificationBuilder(title, desc);
        builder.actionText = context.getResources().getString(R.string.view);
        builder.iconResId = R.drawable.keep_ic_notification_app_diary;
        builder.smallIconRes = R.drawable.keep_ic_notification_app_diary_small;
        builder.feature = "app_diary";
        return builder;
    }
}
