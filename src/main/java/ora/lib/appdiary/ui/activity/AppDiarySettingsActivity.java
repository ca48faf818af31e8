/*
 * Settings screen for the app diary's daily report, with one toggle to turn it on or off and one
 * item that shows the report time. Both use the private "app_diary" preferences: the toggle writes
 * "daily_report_enabled", and the time is read from "daily_report_time" with "20:00" as the
 * default. Turning the toggle on starts the daily report alarm through DailyReportScheduler;
 * turning it off cancels the alarm and logs an analytics event. ReportTimeDialogFragment lists
 * hourly times from 19:00 to 24:00, and its Apply listener receives the options and a one-slot
 * array holding the chosen position.
 */
package ora.lib.appdiary.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.applovin.impl.l8_2;
import com.welvelix.common.ui.dialog.ThDialog;
import com.welvelix.common.ui.thinklist.TextToggleItemView;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import analytics.AnalyticsTracker;

import app.listeners.MainClickListener;

import java.util.ArrayList;
import java.util.HashMap;

import ora.lib.applock.ui.activity.BaseAppLockActivity;

import phone.clean.master.battery.antivirus.ora.R;

import app.diary.alarm.DailyReportScheduler;

import rt.AppDiaryGate;

import mvp.Presenter;

import app.dialog.listener.DailyReportTimeListener;

import listitem.ActionItem;
import listitem.ItemListAdapter;

public class AppDiarySettingsActivity extends BaseAppLockActivity<Presenter> {
	public static final int DEFAULT_ID = 0;

	public static class ReportTimeDialogFragment extends ThDialog.BaseDialogFragment<AppDiarySettingsActivity> {
		public static final int DEFAULT_ID = 0;

		@Override
		public final Dialog onCreateDialog(Bundle savedInstanceState) {
			TimeOptionList options = new TimeOptionList();
			options.add("19:00");
			options.add("20:00");
			options.add("21:00");
			options.add("22:00");
			options.add("23:00");
			options.add("24:00");

			String reportTime = "20:00";
			SharedPreferences prefs = getActivity().getSharedPreferences("app_diary", Context.MODE_PRIVATE);
			if (prefs != null) {
				reportTime = prefs.getString("daily_report_time", "20:00");
			}
			// indexOf returns -1 when the stored time is not one of the six options, and that -1
			// is then used both as the checked item and as the initial selection.
			int index = options.indexOf(reportTime);

			// A one-slot array lets the choice listener record the tapped position for the apply
			// listener; it starts at the preselected time, so Apply alone keeps it.
			int[] selectedPosition = {index};

			ThDialog.Builder builder = new ThDialog.Builder(getContext());

			builder.setTitle(R.string.item_title_daily_report_time);
			builder.setSingleChoiceItems(options.toArray(new String[0]), index, new l8_2(selectedPosition, 3));
			builder.setPositiveButton(R.string.apply, new DailyReportTimeListener(this, options, selectedPosition), true);
			builder.setNegativeButton(phone.clean.master.battery.antivirus.ora.R.string.cancel, null);

			return builder.create();
		}
	}

	public final TextToggleItemView.ItemToggleListener toggleListener = new TextToggleItemView.ItemToggleListener() {
		@Override
		public final boolean shouldToggle(int itemId, boolean newState) {
			// Every toggle is accepted, so the switch always changes state with no confirmation
			// step.
			return true;
		}

		@Override
		public final void onItemToggled(int itemId, boolean isOn) {
			// Only item id 1 is handled, which is the id given to the daily report toggle in
			// loadSettingsItems.
			if (itemId == 1) {
				Context context = AppDiarySettingsActivity.this;

				SharedPreferences prefs = context.getSharedPreferences("app_diary", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs == null ? null : prefs.edit();
				if (editor != null) {
					// The preference is saved before the alarm is started or cancelled; if no
					// editor is obtained, the alarm is still changed.
					editor.putBoolean("daily_report_enabled", isOn);
					editor.apply();
				}

				if (isOn) {
					DailyReportScheduler.getInstance(context).startDailyReportAlarm();
				} else {
					DailyReportScheduler.getInstance(context).cancelDailyReportAlarm();
					AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
					HashMap params = new HashMap<>();
					params.put("where", "AppDiarySetting");
					analyticsTracker.logEvent("disable_app_diary_report", params);
				}
			}
		}
	};

	public final io.bidmachine.media3.exoplayer.trackselection.TaggedCallback itemClickListener =
			new io.bidmachine.media3.exoplayer.trackselection.TaggedCallback(this, 4);

	public final void loadSettingsItems() {
		ArrayList thinkItemList = new ArrayList<>();

		// The toggle's first state comes from AppDiaryGate.isDailyReportEnabled, and its id 1 is
		// the one onItemToggled checks.
		TextToggleItemView dailyReportToggle = new TextToggleItemView(this, 1, getString(R.string.daily_report), AppDiaryGate.isDailyReportEnabled(this));
		dailyReportToggle.setToggleButtonClickListener(this.toggleListener);
		thinkItemList.add(dailyReportToggle);

		// The time shown is read from preferences when the list is built, falling back to "20:00"
		// if nothing is stored.
		ActionItem reportTimeItem = new ActionItem(this, 2, getString(R.string.item_title_daily_report_time));
		String reportTime = "20:00";
		SharedPreferences prefs = getSharedPreferences("app_diary", Context.MODE_PRIVATE);
		if (prefs != null) {
			reportTime = prefs.getString("daily_report_time", "20:00");
		}
		reportTimeItem.setValue(reportTime);
		reportTimeItem.setThinkItemClickListener(this.itemClickListener);
		thinkItemList.add(reportTimeItem);

		ItemListAdapter adapter = new ItemListAdapter(thinkItemList);
		ThinkList settingsList = findViewById(R.id.tl_main);
		settingsList.setAdapter(adapter);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_app_diary_settings);

		TitleBar titleBar = findViewById(phone.clean.master.battery.antivirus.ora.R.id.title_bar);
		TitleBar.Configure configure = titleBar.getConfigure();

		configure.setTitle(phone.clean.master.battery.antivirus.ora.R.string.settings);
		configure.showBackButton(new MainClickListener(this, 13));
		configure.apply();

		// The list is built after setContentView, because loadSettingsItems looks up R.id.tl_main
		// in that layout.
		loadSettingsItems();
	}
}
