/*
 * Reminds the user to clean big files. Besides the TimedReminder gates, it stays quiet for a day
 * after the big-files screen was last entered, a time read from the "big_files" preferences, and
 * it stores its own last-remind time under "last_remind_big_files_time".
 */
package app.notify;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;

import logging.Logger;
import notification.NotificationBuilder;
import app.notification3.NotificationSettings;

import phone.clean.master.battery.antivirus.ora.R;

/**
 * Shares its enabled switch with MireRiaReminder but keeps its own last-remind key.
 */
public final class ElviFenReminder extends TimedReminder {
    public static final Logger logger = new Logger("ElviFenNotificationRemindItem");

    public ElviFenReminder(Context context, boolean cancelExisting) {
        super(context, cancelExisting);
    }

    @Override
    public final int getNotificationId() {
        return 230308;
    }

    @Override
    public final boolean isEnabled() {
        return NotificationSettings.isMireRiaEnabled(this.mContext);
    }

    @Override
    public final NotificationBuilder createInput() {
        Context context = this.mContext;
        // Only the title is HTML-parsed; the description is used as plain text.
        CharSequence title = Html.fromHtml(context.getResources().getString(R.string.notification_title_big_files));
        String desc = context.getString(R.string.notification_desc_big_files);
        NotificationBuilder builder = new NotificationBuilder(title, desc);
        builder.actionText = context.getString(R.string.btn_notification_clean);
        builder.iconResId = R.drawable.keep_img_notification_big_files_logo;
        builder.smallIconRes = R.drawable.keep_ic_notification_big_files_small;
        builder.feature = "big_files";
        return builder;
    }

    @Override
    public final String getTypeName() {
        return "ElviFen";
    }

    @Override
    public final boolean shouldRemind() {
        // The super check covers the enabled switch, the first-notify delay after install and the
        // remind interval.
        if (!super.shouldRemind()) {
            logger.debug("Shouldn't remind because of min remind interval of the remind of ElviFen.");
            return false;
        }
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences prefs = this.mContext.getSharedPreferences("big_files", 0);
        // A missing key reads as 0, so a user who never entered the screen passes the check below.
        long lastEnteredElviFenTime = (prefs == null) ? 0L : prefs.getLong("last_entered_big_files_time", 0L);
        // Skips only when the last entry is in the past and under 24 hours old: entered 5 hours
        // ago gives 18,000,000 ms, below 86,400,000, so no reminder. A future timestamp gives a
        // negative difference and does not block.
        if (currentTimeMillis - lastEnteredElviFenTime > 0 && currentTimeMillis - lastEnteredElviFenTime < 24 * 60 * 60 * 1000) {
            logger.debug("Shouldn't remind because of min clean interval of the last entered ElviFen.");
            return false;
        }
        return true;
    }

    @Override
    public final long getLastRemindTime() {
        SharedPreferences prefs = this.mContext.getSharedPreferences("notification_reminder", 0);
        // Zero when never saved, so TimedReminder's interval check sees a very large elapsed time
        // and passes.
        return prefs != null ? prefs.getLong("last_remind_big_files_time", 0L) : 0L;
    }

    @Override
    public final void saveLastRemindTime(long time) {
        SharedPreferences prefs = this.mContext.getSharedPreferences("notification_reminder", 0);
        SharedPreferences.Editor editor = (prefs == null) ? null : prefs.edit();
        if (editor != null) {
            editor.putLong("last_remind_big_files_time", time);
            editor.apply();
        }
    }
}
