/*
 * Builds the similar-photos reminder and decides when it may fire. The last reminder time is kept
 * under last_remind_similar_photos_time in the notification_reminder preferences. The time the
 * user last entered the feature comes from the separate similar_photo preferences. shouldRemind
 * passes only if the inherited check passes and the feature was not entered within the past day.
 * isEnabled follows NotificationSettings.isMireRiaEnabled.
 */
package app.notify;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;

import app.analytics.Logger2;
import notification.NotificationBuilder;
import phone.clean.master.battery.antivirus.ora.R;
import app.notification3.NotificationSettings;

public final class SimilarPhotosRemindItem extends TimedReminder {
    /**
     * Static and shared by all instances. It only logs the reason shouldRemind returned false.
     */
    public static final Logger2 logger = new Logger2("SimilarPhotosNotificationRemindItem");

    @Override
    public final int getNotificationId() {
        return 230309;
    }

    @Override
    public final String getTypeName() {
        return "SimilarPhotos";
    }

    @Override
    public final NotificationBuilder createInput() {
        // The title resource is parsed as HTML, so markup inside the string becomes styled text.
        // The description is taken as plain text.
        NotificationBuilder builder = new NotificationBuilder(Html.fromHtml(mContext.getResources().getString(R.string.notification_title_similar_photos)), mContext.getString(R.string.notification_desc_similar_photos));
        builder.actionText = mContext.getString(R.string.btn_notification_clean);
        builder.iconResId = R.drawable.keep_img_notification_similar_photos_logo;
        builder.smallIconRes = R.drawable.keep_ic_notification_similar_photos_small;
        builder.feature = "similar_photos";
        return builder;
    }

    @Override
    public final long getLastRemindTime() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("notification_reminder", 0);
        // Returns 0 when the preferences object or the key is absent.
        return sharedPreferences == null ? 0 : sharedPreferences.getLong("last_remind_similar_photos_time", 0);
    }

    @Override
    public final void saveLastRemindTime(long time) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("notification_reminder", 0);
        SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
        // When preferences are null the time is not saved, so the next read still returns the old
        // value or 0.
        if (editor != null) {
            editor.putLong("last_remind_similar_photos_time", time);
            editor.apply();
        }
    }

    @Override
    public final boolean isEnabled() {
        return NotificationSettings.isMireRiaEnabled(mContext);
    }

    public SimilarPhotosRemindItem(Context context, boolean flag) {
        super(context, flag);
    }

    @Override
    public final boolean shouldRemind() {
        // The inherited check runs first, so the feature's own preferences are read only when it
        // passes.
        if (!super.shouldRemind()) {
            logger.debug("Shouldn't remind because of min remind interval of the remind of SimilarPhotos.");
            return false;
        }
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("similar_photo", 0);
        // A missing preferences object or key counts as 0, making elapsed the whole epoch time,
        // which passes the check below.
        long elapsed = currentTimeMillis - (sharedPreferences == null ? 0 : sharedPreferences.getLong("last_entered_similar_photos_time", 0));
        // Skip if the feature was entered within the last day
        if (elapsed <= 0 || elapsed >= 86400000L) {
            // Reached when elapsed is at most 0, a stored time at or after now, or when it is at
            // least 86400000 ms (24 hours).
            return true;
        }
        // Only 0 < elapsed < 86400000 reaches here. For example, entering the feature 2 hours ago
        // gives 7200000, which suppresses the reminder.
        logger.debug("Shouldn't remind because of min clean interval of the last entered SimilarPhotos.");
        return false;
    }
}
