/*
 * Offers the screenshot-clean feature as a timed reminder. Its last reminder time is kept under
 * its own key in the shared notification_reminder preferences, so the getter and saver here always
 * read and write the same value. isEnabled follows NotificationSettings.isMireRiaEnabled.
 * shouldRemind adds a rule on top of the inherited check: nothing is shown within a day of the
 * install time kept by InstallTimeStore.
 */
package app.notify;

import android.content.Context;
import android.content.SharedPreferences;

import notification.NotificationBuilder;
import phone.clean.master.battery.antivirus.ora.R;
import app.notification3.NotificationSettings;
import app.support.InstallTimeStore;

public final class CalvoViaRemindItem extends TimedReminder {

    @Override
    public final int getNotificationId() {
        return 230407;
    }

    @Override
    public final String getTypeName() {
        return "CalvoVia";
    }

    @Override
    public final NotificationBuilder createInput() {
        NotificationBuilder builder = new NotificationBuilder(mContext.getResources().getString(R.string.notification_title_screenshot_clean), mContext.getString(R.string.notification_desc_screenshot_clean));
        builder.actionText = mContext.getString(R.string.btn_notification_check);
        builder.iconResId = R.drawable.keep_ic_notification_screenshot_clean;
        builder.smallIconRes = R.drawable.keep_ic_notification_screenshot_clean_small;
        builder.feature = "screenshot_clean";
        return builder;
    }

    @Override
    public final long getRemindInterval() {
        // Returned as this type's reminder interval: 259200000 ms is 72 hours, or 3 × 86400000.
        return 259200000;
    }

    @Override
    public final long getLastRemindTime() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("notification_reminder", 0);
        // Mode 0 is Context.MODE_PRIVATE. A missing preferences object or key yields 0, the epoch,
        // so any elapsed-time comparison against it sees a very large gap.
        return sharedPreferences == null ? 0 : sharedPreferences.getLong("last_remind_screenshot_clean", 0);
    }

    @Override
    public final void saveLastRemindTime(long time) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("notification_reminder", 0);
        // When preferences are null nothing is saved. apply() updates the in-memory map at once
        // and writes to disk in the background, so this call does not wait on I/O.
        SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
        if (editor != null) {
            editor.putLong("last_remind_screenshot_clean", time);
            editor.apply();
        }
    }

    @Override
    public final boolean isEnabled() {
        return NotificationSettings.isMireRiaEnabled(mContext);
    }

    public CalvoViaRemindItem(Context context, boolean flag) {
        super(context, flag);
    }

    @Override
    public final boolean shouldRemind() {
        boolean result = true;
        // The inherited check runs first, and a false from it ends the decision before the install
        // time is read.
        if (!super.shouldRemind()) {
            return false;
        }
        // 86400000 ms is 24 hours. For example, an install 10 hours ago gives 36000000, which is
        // below 86400000, so the reminder is held back.
        if (System.currentTimeMillis() - InstallTimeStore.getInstallTime(mContext) < 86400000) {
            result = false;
        }
        return result;
    }
}
