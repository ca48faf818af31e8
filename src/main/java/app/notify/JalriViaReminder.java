/*
 * Suggests compressing photos, using an empty description and a "try" action. On top of the
 * TimedReminder gates it adds a one-day quiet period after the last compression recorded in the
 * "photo_compressor" preferences. It keeps its last-remind time under
 * "last_remind_photo_compressor".
 */
package app.notify;

import android.content.Context;
import android.content.SharedPreferences;

import logging.Logger;
import notification.NotificationBuilder;
import app.notification3.NotificationSettings;

import phone.clean.master.battery.antivirus.ora.R;

public final class JalriViaReminder extends TimedReminder {
    public static final Logger logger = new Logger("PhotoCompressorNotificationRemindItem");

    public JalriViaReminder(Context context, boolean cancelExisting) {
        super(context, cancelExisting);
    }

    @Override
    public final int getNotificationId() {
        return 230410;
    }

    @Override
    public final boolean isEnabled() {
        // The enabled state comes from NotificationSettings alone; no remote flag is read here.
        return NotificationSettings.isMediaCompressEnabled(mContext);
    }

    @Override
    public final NotificationBuilder createInput() {
        Context context = this.mContext;
        String title = context.getString(R.string.compress_photos_to_save_space);
        String desc = "";
        NotificationBuilder builder = new NotificationBuilder(title, desc);
        builder.actionText = context.getString(R.string.th_try);
        builder.iconResId = R.drawable.keep_ic_notification_photo_compressor;
        builder.smallIconRes = R.drawable.keep_ic_notification_photo_compressor_small;
        builder.feature = "photo_compress";
        return builder;
    }

    @Override
    public final String getTypeName() {
        return "JalriVia";
    }

    @Override
    public final boolean shouldRemind() {
        if (!super.shouldRemind()) {
            logger.debug("Shouldn't remind because of min remind interval of the remind of photo compress.");
            return false;
        }
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences prefs = this.mContext.getSharedPreferences("photo_compressor", 0);
        // Reads 0 when the key is missing, so a user who never compressed gets a difference equal
        // to the whole current time and is not blocked.
        long lastCompressTimeMillis = (prefs == null) ? 0L : prefs.getLong("current_last_photo_compress_time", 0L);
        long diffCurrent = currentTimeMillis - lastCompressTimeMillis;
        // Blocks only for a past compression under 24 hours old: compressed 2 hours ago gives
        // 7,200,000 ms, which is positive and below 86,400,000, so the result is false. A zero or
        // negative difference, such as after the clock was set back, lets the reminder through.
        if (diffCurrent > 0 && diffCurrent < 24 * 60 * 60 * 1000) {
            logger.debug("Shouldn't remind because of min clean interval of the last compress time.");
            return false;
        }
        return true;
    }

    @Override
    public final long getLastRemindTime() {
        SharedPreferences prefs = mContext.getSharedPreferences("notification_reminder", 0);
        return prefs != null ? prefs.getLong("last_remind_photo_compressor", 0L) : 0L;
    }

    @Override
    public final void saveLastRemindTime(long time) {
        SharedPreferences prefs = mContext.getSharedPreferences("notification_reminder", 0);
        SharedPreferences.Editor editor = (prefs == null) ? null : prefs.edit();
        if (editor != null) {
            // Read back by getLastRemindTime for TimedReminder's interval check after
            // onShown(true) stores the show time here.
            editor.putLong("last_remind_photo_compressor", time);
            editor.apply();
        }
    }
}
