/*
 * Base for notification reminders: subclasses supply the enabled check, an id, a type name and a
 * NotificationBuilder, and show() turns that builder into a posted notification. show() checks
 * that notifications are allowed, optionally cancels the previous notification with the same id,
 * builds the content, creates the channel on API 26 and later, and then posts. Each successful
 * post is reported through reportShown. show() does not call onShown, so callers pass its result
 * there themselves.
 */
package app.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import java.util.HashMap;
import java.util.Random;

import analytics.AnalyticsTracker;
import app.compat.ChannelSoundHelper;
import app.compat.FocusChannelHelper;
import androidx.core.content.ContextCompat;
import notification.NotificationBuilder;
import app.notification3.RemoteViewsBuilder;
import jallatro.SamsungDevice;

import ora.lib.main.ui.activity.LandingActivity;

import phone.clean.master.battery.antivirus.ora.R;

public abstract class NotificationReminder implements Reminder {
    public final Context mContext;
    public final boolean mCancelExisting;

    public NotificationReminder(Context context, boolean cancelExisting) {
        // The application context is kept, so a reminder built from an Activity holds no reference
        // to that Activity.
        this.mContext = context.getApplicationContext();
        this.mCancelExisting = cancelExisting;
    }

    /**
     * Sends one "notification_reminder" event carrying the type name; subclasses may override this
     * to add fields.
     */
    public void reportShown() {
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        HashMap map = new HashMap<>();
        map.put("content_type", getTypeName());
        tracker.trackEvent("notification_reminder", map);
    }

    @Override
    public boolean shouldRemind() {
        return isEnabled();
    }

    @Override
    public final boolean show() {
        int notificationId;
        boolean shown = true;
        Context context = this.mContext;
        // When notifications are turned off for the app, nothing is built and the result is false.
        if (!((NotificationManager) context.getSystemService("notification")).areNotificationsEnabled()) {
            shown = false;
        } else {
            // Removes any notification still showing under this type's id before the new one is
            // built.
            if (this.mCancelExisting) {
                notificationId = getNotificationId();
                NotificationManager notificationManager = (NotificationManager) context.getApplicationContext().getSystemService("notification");
                if (notificationManager != null) {
                    notificationManager.cancel(notificationId);
                }
            }

            NotificationBuilder notificationBuilder = createInput();
            // A null builder is how subclasses decline, for example for an unknown battery state
            // or when no news is stored.
            if (notificationBuilder == null) {
                shown = false;
            } else {
                notificationId = getNotificationId();
                // Channels exist only from API 26 on; creating a channel that already exists does
                // not reset the user's settings for it.
                if (Build.VERSION.SDK_INT >= 26) {
                    NotificationManager notificationManager = (NotificationManager) context.getApplicationContext().getSystemService("notification");
                    if (notificationManager != null) {
                        FocusChannelHelper.noOp();
                        NotificationChannel channel = FocusChannelHelper.createOptimizationChannel(context.getString(R.string.channel_name_optimize_reminder));
                        ChannelSoundHelper.setLockscreenVisibilityPublic(channel);
                        notificationManager.createNotificationChannel(channel);
                    }
                }

                Intent intent = new Intent(context.getApplicationContext(), LandingActivity.class);
                intent.setAction("jump_feature");
                intent.putExtra("from_ui", "Notification");
                intent.putExtra("to_feature", notificationBuilder.feature);
                Bundle params = notificationBuilder.extras;
                if (params != null) {
                    intent.putExtra("params", params);
                }
                // A random request code gives each notification its own PendingIntent instead of
                // reusing one whose extras belong to an earlier reminder.
                PendingIntent activity = PendingIntent.getActivity(context.getApplicationContext(), new Random().nextInt(), intent, 201326592);
                NotificationCompat.Builder compatBuilder = new NotificationCompat.Builder(context.getApplicationContext(), "optimization_reminder_important");
                compatBuilder.setContentTitle(notificationBuilder.title);
                compatBuilder.setContentText(notificationBuilder.text);
                int smallIcon = notificationBuilder.smallIconRes;
                compatBuilder.setSmallIcon(smallIcon);
                compatBuilder.setContentIntent(activity);
                compatBuilder.setAutoCancel(true);
                compatBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
                compatBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                compatBuilder.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
                compatBuilder.setWhen(System.currentTimeMillis());
                // A custom layout gets a collapsed view and an expanded view built from the same
                // builder; the standard path adds a picture only when one was loaded.
                if (notificationBuilder.customLayout) {
                    RemoteViews collapsedViews = RemoteViewsBuilder.buildRemoteViews(R.layout.keep_notification_reminder, context, notificationBuilder);
                    RemoteViews expandedViews = RemoteViewsBuilder.buildRemoteViews(R.layout.keep_notification_reminder_expanded, context, notificationBuilder);
                    compatBuilder.setCustomContentView(collapsedViews);
                    compatBuilder.setCustomBigContentView(expandedViews);
                    if (SamsungDevice.isSamsung()) {
                        // On devices matched by this check, the collapsed view is also used for
                        // the heads-up display.
                        compatBuilder.setCustomHeadsUpContentView(collapsedViews);
                    }
                } else {
                    Bitmap bigPicture = notificationBuilder.bigPicture;
                    if (bigPicture != null) {
                        compatBuilder.setLargeIcon(bigPicture);
                        NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
                        Bitmap picture = notificationBuilder.bigPicture;
                        style.bigPicture(picture);
                        // The large icon is hidden while the notification is expanded.
                        style.bigLargeIcon(null);
                        compatBuilder.setStyle(style);
                    }
                }

                NotificationManager notificationManager = (NotificationManager) context.getApplicationContext().getSystemService("notification");
                if (notificationManager != null) {
                    // Posting under the type's fixed id replaces any notification of the same type
                    // still on screen.
                    notificationManager.notify(notificationId, compatBuilder.build());
                    shown = true;
                } else {
                    shown = false;
                }
            }
        }
        // Only a posted notification is reported to analytics.
        if (shown) {
            reportShown();
        }
        return shown;
    }

    public abstract NotificationBuilder createInput();

    @Override
    public void onShown(boolean shown) {
    }
}
