/*
 * Reminds the user to clean junk, with a title that counts the days since the last clean. On top
 * of the TimedReminder gates, it waits a full day after install and a full day after the last junk
 * clean stored in the "junk_clean" preferences. createInput reads that same clean time again to
 * compute the day count, falling back to the install time kept in the "main" preferences.
 */
package app.notify;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;

import logging.Logger;
import notification.NotificationBuilder;
import app.notification3.NotificationSettings;
import app.support.InstallTimeStore;

import phone.clean.master.battery.antivirus.ora.R;

public final class MireRiaReminder extends TimedReminder {
	public static final Logger logger = Logger.getLogger(MireRiaReminder.class);

	public MireRiaReminder(Context context, boolean cancelExisting) {
		super(context, cancelExisting);
	}

	@Override
	public final boolean shouldRemind() {
		if (!super.shouldRemind()) {
			logger.debug("Shouldn't remind because of min remind interval of the remind of MireRia.");
			return false;
		}
		// This one-day install gate is fixed and separate from the remote first-notify delay
		// checked in super.
		if (System.currentTimeMillis() - InstallTimeStore.getInstallTime(this.mContext) < 24 * 60 * 60 * 1000) {
			logger.debug("Shouldn't remind because it is in 1 day after first install.");
			return false;
		}
		long currentTimeMillis = System.currentTimeMillis();
		SharedPreferences junkPrefs = this.mContext.getSharedPreferences("junk_clean", 0);
		long lastCleanJunkTime = junkPrefs == null ? 0L : junkPrefs.getLong("last_clean_junk_time", 0L);
		// A missing clean time of 0, or a clean time in the future, does not block.
		if (currentTimeMillis - lastCleanJunkTime > 0L && currentTimeMillis - lastCleanJunkTime < 24 * 60 * 60 * 1000) {
			logger.debug("Shouldn't remind because of min clean interval of the last MireRia.");
			return false;
		}
		return true;
	}

	@Override
	public final int getNotificationId() {
		return 180813;
	}

	@Override
	public final boolean isEnabled() {
		return NotificationSettings.isMireRiaEnabled(this.mContext);
	}

	@Override
	public final NotificationBuilder createInput() {
		long currentTimeMillis = System.currentTimeMillis();
		Context context = this.mContext;
		SharedPreferences junkPrefs = context.getSharedPreferences("junk_clean", 0);
		long lastCleanJunkTime = junkPrefs == null ? 0L : junkPrefs.getLong("last_clean_junk_time", 0L);
		// Never cleaned yet: count the days since install instead
		if (lastCleanJunkTime == 0L) {
			SharedPreferences mainPrefs = context.getSharedPreferences("main", 0);
			lastCleanJunkTime = mainPrefs != null ? mainPrefs.getLong("install_time", 0L) : 0L;
		}
		// Whole days by integer division: a last clean 3.5 days ago gives 302,400,000 / 86,400,000
		// = 3.
		int days = (int) ((currentTimeMillis - lastCleanJunkTime) / (24 * 60 * 60 * 1000));
		// A clean within the last day, or a time in the future, gives 0 or less, so the title
		// always shows at least 1 day.
		if (days <= 0) {
			days = 1;
		}
		// The count is passed twice, once to pick the plural form and once as the format argument.
		CharSequence title = Html.fromHtml(context.getResources().getQuantityString(R.plurals.notification_title_need_clean, days, days));
		String desc = context.getString(R.string.notification_desc_junk_clean);
		NotificationBuilder notificationInput = new NotificationBuilder(title, desc);
		notificationInput.actionText = context.getString(R.string.btn_notification_clean);
		notificationInput.iconResId = R.drawable.keep_img_notification_clean_logo;
		notificationInput.smallIconRes = R.drawable.keep_ic_notification_junk_clean_small;
		notificationInput.feature = "junk_clean";
		return notificationInput;
	}

	@Override
	public final String getTypeName() {
		return "MireRia";
	}

	@Override
	public final long getLastRemindTime() {
		SharedPreferences prefs = this.mContext.getSharedPreferences("notification_reminder", 0);
		// Defaults to -1 rather than 0; either way, the first interval check sees an elapsed time
		// far above a day.
		return prefs != null ? prefs.getLong("last_remind_junk_clean_time", -1L) : -1L;
	}

	@Override
	public final void saveLastRemindTime(long time) {
		SharedPreferences prefs = this.mContext.getSharedPreferences("notification_reminder", 0);
		SharedPreferences.Editor editor = (prefs == null) ? null : prefs.edit();
		if (editor != null) {
			editor.putLong("last_remind_junk_clean_time", time);
			editor.apply();
		}
	}
}
