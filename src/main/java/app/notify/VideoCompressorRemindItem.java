/*
 * Builds the video-compress reminder and decides when it may fire. Its last reminder time lives
 * under last_remind_video_compressor in the notification_reminder preferences. The time the user
 * last entered the feature is read from the separate video_compress preferences. shouldRemind
 * passes only if the inherited check passes and the feature was not entered within the last day.
 * isEnabled is taken from NotificationSettings.isMediaCompressEnabled.
 */
package app.notify;

import android.content.Context;
import android.content.SharedPreferences;

import app.analytics.Logger2;
import notification.NotificationBuilder;
import phone.clean.master.battery.antivirus.ora.R;
import app.notification3.NotificationSettings;

public final class VideoCompressorRemindItem extends TimedReminder {
    /**
     * Static and shared by all instances. It only logs why shouldRemind returned false.
     */
    public static final Logger2 logger = new Logger2("VideoCompressorNotificationRemindItem");

    @Override
    public final int getNotificationId() {
        return 230409;
    }

    @Override
    public final String getTypeName() {
        return "VideoCompress";
    }

    @Override
    public final NotificationBuilder createInput() {
        // The description is an empty string, so desc_video_compress, passed as the title, carries
        // the message.
        NotificationBuilder builder = new NotificationBuilder(mContext.getString(R.string.desc_video_compress), "");
        builder.actionText = mContext.getString(R.string.th_try);
        builder.iconResId = R.drawable.keep_ic_notification_video_compressor;
        builder.smallIconRes = R.drawable.keep_ic_notification_video_compressor_small;
        builder.feature = "video_compress";
        return builder;
    }

    @Override
    public final long getLastRemindTime() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("notification_reminder", 0);
        // Returns 0 when the preferences object or the key is absent.
        return sharedPreferences == null ? 0 : sharedPreferences.getLong("last_remind_video_compressor", 0);
    }

    @Override
    public final void saveLastRemindTime(long time) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("notification_reminder", 0);
        SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
        // When preferences are null nothing is saved.
        if (editor != null) {
            editor.putLong("last_remind_video_compressor", time);
            editor.apply();
        }
    }

    @Override
    public final boolean isEnabled() {
        return NotificationSettings.isMediaCompressEnabled(mContext);
    }

    public VideoCompressorRemindItem(Context context, boolean flag) {
        super(context, flag);
    }

    @Override
    public final boolean shouldRemind() {
        if (!super.shouldRemind()) {
            logger.debug("Shouldn't remind because of min remind interval of the remind of video compress.");
            return false;
        }
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("video_compress", 0);
        // A missing preferences object or key counts as 0, so elapsed becomes the whole epoch time
        // and the check below passes.
        long elapsed = currentTimeMillis - (sharedPreferences == null ? 0 : sharedPreferences.getLong("last_enter_video_compress_time", 0));
        // Skip if the feature was entered within the last day
        if (elapsed <= 0 || elapsed >= 86400000L) {
            // Reached when elapsed is at most 0, a stored time now or later, or when it is at
            // least 86400000 ms (24 hours).
            return true;
        }
        // Only 0 < elapsed < 86400000 reaches here. For example, entering 1 hour ago gives 3600000
        // and suppresses the reminder.
        logger.debug("Shouldn't remind because of min clean interval of the last entered video compress.");
        return false;
    }
}
