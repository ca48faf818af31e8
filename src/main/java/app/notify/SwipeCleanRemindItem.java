/*
 * Builds the swipe-clean reminder and decides when it may fire. The last reminder time is kept
 * under last_remind_swipe_clean_time in the notification_reminder preferences. The time the user
 * last entered the feature is read from the separate swipe_clean preferences. shouldRemind passes
 * only if the inherited check passes and the feature was not entered during the past 24 hours.
 * isEnabled follows NotificationSettings.isMireRiaEnabled, the same setting used by the
 * screenshot-clean and similar-photos reminders.
 */
package app.notify;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;

import app.analytics.Logger2;
import notification.NotificationBuilder;
import phone.clean.master.battery.antivirus.ora.R;
import app.notification3.NotificationSettings;

public final class SwipeCleanRemindItem extends TimedReminder {
    /**
     * Static and shared by all instances. It only explains rejections in shouldRemind.
     */
    public static final Logger2 logger = new Logger2("SwipeCleanNotificationRemindItem");

    @Override
    public final int getNotificationId() {
        return 250312;
    }

    @Override
    public final String getTypeName() {
        return "SwipeClean";
    }

    @Override
    public final NotificationBuilder createInput() {
        // The title resource is parsed as HTML for styling. The description reuses the
        // notification_desc_big_files string.
        NotificationBuilder builder = new NotificationBuilder(Html.fromHtml(mContext.getResources().getString(R.string.notification_title_swipe_clean)), mContext.getString(R.string.notification_desc_big_files));
        builder.actionText = mContext.getString(R.string.btn_notification_clean);
        builder.iconResId = R.drawable.keep_img_notification_swipe_clean_logo;
        builder.smallIconRes = R.drawable.keep_ic_notification_swipe_clean_small;
        builder.feature = "swipe_clean";
        return builder;
    }

    @Override
    public final long getLastRemindTime() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("notification_reminder", 0);
        // Returns 0 when the preferences object or the key is absent.
        return sharedPreferences == null ? 0 : sharedPreferences.getLong("last_remind_swipe_clean_time", 0);
    }

    @Override
    public final void saveLastRemindTime(long time) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("notification_reminder", 0);
        SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
        // When preferences are null the write is skipped without an error.
        if (editor != null) {
            editor.putLong("last_remind_swipe_clean_time", time);
            editor.apply();
        }
    }

    @Override
    public final boolean isEnabled() {
        return NotificationSettings.isMireRiaEnabled(mContext);
    }

    public SwipeCleanRemindItem(Context context, boolean flag) {
        super(context, flag);
    }

    @Override
    public final boolean shouldRemind() {
        // The inherited check runs first, and a false from it is logged and returned at once.
        if (!super.shouldRemind()) {
            logger.debug("Shouldn't remind because of min remind interval of the remind of SwipeClean.");
            return false;
        }
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("swipe_clean", 0);
        // A missing preferences object or key counts as 0, so elapsed equals the current epoch
        // time and the reminder passes.
        long elapsed = currentTimeMillis - (sharedPreferences == null ? 0 : sharedPreferences.getLong("last_enter_swipe_clean_time", 0));
        // Skip if the feature was entered within the last day
        if (elapsed <= 0 || elapsed >= 86400000L) {
            // Reached for elapsed at most 0, meaning the stored time is not in the past, or for
            // elapsed of at least 86400000 ms (24 hours).
            return true;
        }
        // Only 0 < elapsed < 86400000 reaches here. For example, entering 23 hours ago gives
        // 82800000, still under a day, so no reminder is shown.
        logger.debug("Shouldn't remind because of min clean interval of the last entered SwipeClean.");
        return false;
    }
}
