/*
 * Settings screen with three switches kept in the clipboard_manager preferences: clipboard
 * monitoring (default on), change notification (default off) and privacy reminder (default on).
 * onCreate builds the list with item ids 1 to 3 and reads each start value through a private
 * helper. toggleListener writes each change back under the same key, logs an analytics event, and
 * for monitoring also starts or stops the ClipboardWatcher.
 */
package ora.lib.clipboardmanager.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.welvelix.common.ui.thinklist.TextToggleItemView;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import analytics.AnalyticsTracker;

import base.activity.BaseFinishActivity;

import clipboard.ui.listeners.CloseClipboardSettingsListener;

import clipboard.ClipboardWatcher;

import java.util.ArrayList;

import listitem.ItemListAdapter;

import phone.clean.master.battery.antivirus.ora.R;

public class ClipboardManagerSettingsActivity extends BaseFinishActivity {
	/**
	 * shouldToggle always returns true, so every tap flips the switch before onItemToggled runs.
	 */
	public final TextToggleItemView.ItemToggleListener toggleListener = new TextToggleItemView.ItemToggleListener() {
		@Override
		public boolean shouldToggle(int itemId, boolean isOn) {
			return true;
		}

		@Override
		public void onItemToggled(int itemId, boolean isOn) {
			ClipboardWatcher clipboardWatcher;
			SharedPreferences.Editor prefsEditor;
			SharedPreferences prefs;
			Context context = ClipboardManagerSettingsActivity.this;
			switch (itemId) {
				// These ids must match the ones given to the TextToggleItemView instances in
				// onCreate.
				case 1:
					prefs = context.getSharedPreferences("clipboard_manager", 0);
					prefsEditor = prefs == null ? null : prefs.edit();
					// If the preferences object is null, saving is skipped, but the watcher and
					// analytics steps below still run; apply writes to disk asynchronously.
					if (prefsEditor != null) {
						prefsEditor.putBoolean("clipboard_manager_enabled", isOn);
						prefsEditor.apply();
					}
					// Turning on calls startListening; turning off removes the watcher's
					// primary-clip listener directly and clears its listening flag, but only when
					// it was listening and holds a ClipboardManager.
					if (isOn) {
						ClipboardWatcher.getInstance(context).startListening();
					} else {
						clipboardWatcher = ClipboardWatcher.getInstance(context);
						if (clipboardWatcher.listening) {
							ClipboardManager clipboardManager = clipboardWatcher.clipboardManager;
							if (clipboardManager != null) {
								clipboardManager.removePrimaryClipChangedListener(clipboardWatcher.listener);
								clipboardWatcher.listening = false;
							}
						}
					}
					AnalyticsTracker.getInstance().logEvent(isOn ? "enable_clipboard_manager" : "disable_clipboard_manager", null);
					return;
				// For this setting only the stored flag changes; the watcher is not touched.
				case 2:
					prefs = context.getSharedPreferences("clipboard_manager", 0);
					prefsEditor = prefs == null ? null : prefs.edit();
					if (prefsEditor != null) {
						prefsEditor.putBoolean("clipboard_change_notification_enabled", isOn);
						prefsEditor.apply();
					}
					AnalyticsTracker.getInstance().logEvent(isOn ? "enable_clipboard_change_notify" : "disable_clipboard_change_notify", null);
					return;
				case 3:
					prefs = context.getSharedPreferences("clipboard_manager", 0);
					prefsEditor = prefs == null ? null : prefs.edit();
					if (prefsEditor != null) {
						prefsEditor.putBoolean("clipboard_privacy_reminder_enabled", isOn);
						prefsEditor.apply();
					}
					AnalyticsTracker.getInstance().logEvent(isOn ? "enable_clipboard_privacy_reminder" : "disable_clipboard_privacy_reminder", null);
					return;
				// Unknown ids are ignored and nothing is saved.
				default:
					return;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clipboard_manager_settings);
		TitleBar.Configure titleBar = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
		titleBar.setTitle(R.string.settings);
		titleBar.setBackButtonListener(new CloseClipboardSettingsListener(this));
		titleBar.apply();
		ArrayList itemList = new ArrayList<>();
		// Each switch starts from its matching helper so it shows the stored value, with the same
		// default used when toggling it off later.
		TextToggleItemView manageItem = new TextToggleItemView(this, 1, getString(R.string.text_monitor_clipboard), isClipboardManagerEnabled());
		manageItem.setToggleButtonClickListener(this.toggleListener);
		itemList.add(manageItem);
		TextToggleItemView changeNotificationItem = new TextToggleItemView(this, 2, getString(R.string.text_clipboard_change_notification), isClipboardChangeNotificationEnabled());
		changeNotificationItem.setToggleButtonClickListener(this.toggleListener);
		itemList.add(changeNotificationItem);
		TextToggleItemView privacyReminderItem = new TextToggleItemView(this, 3, getString(R.string.text_clipboard_privacy_reminder), isClipboardPrivacyReminderEnabled());
		privacyReminderItem.setToggleButtonClickListener(this.toggleListener);
		itemList.add(privacyReminderItem);
		((ThinkList) findViewById(R.id.tl_main)).setAdapter(new ItemListAdapter(itemList));
	}

	/**
	 * A null preferences object or a missing key reads as enabled, the same default
	 * ClipboardManagerActivity.onStart uses, so both screens agree.
	 */
	private boolean isClipboardManagerEnabled() {
		SharedPreferences prefs = getSharedPreferences("clipboard_manager", 0);
		return prefs == null || prefs.getBoolean("clipboard_manager_enabled", true);
	}

	/**
	 * Defaults to off, unlike the other two settings.
	 */
	private boolean isClipboardChangeNotificationEnabled() {
		SharedPreferences prefs = getSharedPreferences("clipboard_manager", 0);
		if (prefs == null) {
			return false;
		}
		return prefs.getBoolean("clipboard_change_notification_enabled", false);
	}

	/**
	 * A null preferences object or a missing key reads as enabled.
	 */
	private boolean isClipboardPrivacyReminderEnabled() {
		SharedPreferences prefs = getSharedPreferences("clipboard_manager", 0);
		return prefs == null || prefs.getBoolean("clipboard_privacy_reminder_enabled", true);
	}
}
