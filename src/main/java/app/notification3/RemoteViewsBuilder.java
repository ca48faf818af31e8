/*
 * Fills a notification RemoteViews for the given layout from a NotificationBuilder's title, text,
 * icons and action label, hiding parts that have no content. The layout must contain every view id
 * set here.
 */
package app.notification3;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import notification.NotificationBuilder;
import app.remoteconfig.RemoteConfig;

import phone.clean.master.battery.antivirus.ora.R;

public final class RemoteViewsBuilder {

    public static RemoteViews buildRemoteViews(int layoutId, Context context, NotificationBuilder notificationBuilder) {
        // A new RemoteViews starts from the layout's own visibilities, so empty fields only need
        // hiding, never showing.
        RemoteViews remoteViews = new RemoteViews(context.getApplicationContext().getPackageName(), layoutId);
        CharSequence title = notificationBuilder.title;
        if (!TextUtils.isEmpty(title)) {
            remoteViews.setTextViewText(R.id.tv_title, title);
        } else {
            remoteViews.setViewVisibility(R.id.tv_title, View.GONE);
        }
        CharSequence content = notificationBuilder.text;
        if (!TextUtils.isEmpty(content)) {
            remoteViews.setTextViewText(R.id.tv_content, content);
        } else {
            remoteViews.setViewVisibility(R.id.tv_content, View.GONE);
        }

        // A bitmap icon takes priority over the resource id. The sub icon is set only when a
        // bitmap exists.
        if (notificationBuilder.iconBitmap != null) {
            remoteViews.setImageViewBitmap(R.id.iv_logo, notificationBuilder.iconBitmap);
        } else {
            remoteViews.setImageViewResource(R.id.iv_logo, notificationBuilder.iconResId);
        }
        if (notificationBuilder.subIconBitmap != null) {
            remoteViews.setImageViewBitmap(R.id.iv_sub_logo, notificationBuilder.subIconBitmap);
        }
        CharSequence btnAction = notificationBuilder.actionText;
        if (TextUtils.isEmpty(btnAction)) {
            remoteViews.setViewVisibility(R.id.fl_action, View.GONE);
        } else {
            remoteViews.setTextViewText(R.id.btn_action, btnAction);
        }
        // Below API 31 the icon frame is always shown. From API 31 on it follows the
        // ShowIconInRemindNotification flag, which defaults to true.
        boolean shouldShowIcon = Build.VERSION.SDK_INT < 31 || RemoteConfig.getInstance().getBoolean("notify", "ShowIconInRemindNotification", true);
        if (shouldShowIcon) {
            remoteViews.setViewVisibility(R.id.fl_icon, View.VISIBLE);
        } else {
            remoteViews.setViewVisibility(R.id.fl_icon, View.GONE);
        }

        return remoteViews;
    }
}
