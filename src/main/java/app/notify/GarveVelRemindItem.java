/*
 * Builds the photo-privacy reminder and decides when it may fire. The last reminder time lives
 * under last_remind_photo_privacy_time in the notification_reminder preferences. The time the user
 * last entered the feature is read from the separate photo_privacy preferences. shouldRemind first
 * defers to the inherited check and then blocks the reminder only when the feature was entered
 * less than a day ago. isEnabled is taken from NotificationSettings.isMediaCompressEnabled.
 */
package app.notify;

import android.content.Context;
import android.content.SharedPreferences;

import app.analytics.Logger2;
import notification.NotificationBuilder;
import phone.clean.master.battery.antivirus.ora.R;
import app.notification3.NotificationSettings;

public final class GarveVelRemindItem extends TimedReminder {
    /**
     * Static and shared by all instances. In this class it only logs why shouldRemind returned
     * false.
     */
    public static final Logger2 logger = new Logger2("GarveVelNotificationRemindItem");

    @Override
    public final int getNotificationId() {
        return 250515;
    }

    @Override
    public final String getTypeName() {
        return "GarveVel";
    }

    @Override
    public final NotificationBuilder createInput() {
        // The description argument is an empty string, so desc_photo_privacy, passed as the title,
        // carries the message text.
        NotificationBuilder builder = new NotificationBuilder(mContext.getString(R.string.desc_photo_privacy), "");
        builder.actionText = mContext.getString(R.string.th_try);
        builder.iconResId = R.drawable.keep_ic_notification_photo_privacy;
        builder.smallIconRes = R.drawable.keep_ic_notification_photo_privacy_small;
        builder.feature = "photo_privacy";
        return builder;
    }

    @Override
    public final long getLastRemindTime() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("notification_reminder", 0);
        // Returns 0 when the preferences object or the key is absent.
        return sharedPreferences == null ? 0 : sharedPreferences.getLong("last_remind_photo_privacy_time", 0);
    }

    @Override
    public final void saveLastRemindTime(long time) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("notification_reminder", 0);
        SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
        if (editor != null) {
            editor.putLong("last_remind_photo_privacy_time", time);
            editor.apply();
        }
    }

    @Override
    public final boolean isEnabled() {
        return NotificationSettings.isMediaCompressEnabled(mContext);
    }

    public GarveVelRemindItem(Context context, boolean flag) {
        super(context, flag);
    }

    @Override
    public final boolean shouldRemind() {
        if (!super.shouldRemind()) {
            logger.debug("Shouldn't remind because of min remind interval of the remind of photo privacy.");
            return false;
        }
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("photo_privacy", 0);
        // A missing preferences object or key counts as 0, so elapsed becomes the full current
        // epoch time and passes the day check below.
        long elapsed = currentTimeMillis - (sharedPreferences == null ? 0 : sharedPreferences.getLong("last_enter_photo_privacy_time", 0));
        // Skip if the feature was entered within the last day
        if (elapsed <= 0 || elapsed >= 86400000L) {
            // Reached when elapsed is at most 0, meaning the stored time is now or in the future,
            // for example after a clock change. It is also reached when elapsed is at least
            // 86400000 ms (24 hours).
            return true;
        }
        // Only 0 < elapsed < 86400000 gets here. For example, entering the feature 5 hours ago
        // gives 18000000, which blocks the reminder.
        logger.debug("Shouldn't remind because of min clean interval of the last privacy time.");
        return false;
    }
}
