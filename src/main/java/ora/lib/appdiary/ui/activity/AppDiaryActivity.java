/*
 * Shows the app diary screen: two tabs in a ViewPager2 for today's usage and yearly usage, plus a
 * settings button in the title bar. Each onStart checks ActivityLauncher.isAccessGranted. Without
 * access, the grant panel is shown and the settings button is hidden. With access on API 31 and
 * later, it also checks exact-alarm permission and shows a banner, plus a non-cancelable dialog
 * once per activity instance, when that permission is missing. finish tries an interstitial first,
 * but only when access is granted. A fresh creation records in preferences that the diary was
 * entered.
 */
package ora.lib.appdiary.ui.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ironsource.tw_2;
import com.welvelix.common.ui.dialog.ThDialog;
import com.welvelix.common.ui.view.TitleBar;

import app.listeners.ActionClickListener;
import app.listeners.ClickDispatcher;
import app.listeners.ClickListenerD;

import java.util.ArrayList;

import phone.clean.master.battery.antivirus.ora.R;

import base.activity.BaseFinishActivity;

import permissionutil.ActivityLauncher;

import mvp.Presenter;

import app.utils.InterstitialUtil;

import app.ui.dialog.DebugActionClickListener;

import ui.usage.TodayAppUsageFragment;
import ui.usage.YearlyAppUsageFragment;

public class AppDiaryActivity extends BaseFinishActivity<Presenter> {
	public static final int DEFAULT_ID = 0;

	/**
	 * There are exactly two pages: position 0 builds the today fragment and any other position
	 * builds the yearly fragment.
	 */
	public static final class DiaryPagerAdapter extends FragmentStateAdapter {
		public final Context appContext;

		public DiaryPagerAdapter(FragmentActivity activity) {
			super(activity);
			appContext = activity.getApplicationContext();
		}

		@Override
		public final Fragment createFragment(int position) {
			if (position == 0) {
				return new TodayAppUsageFragment();
			} else {
				return new YearlyAppUsageFragment();
			}
		}

		@Override
		public final int getItemCount() {
			return 2;
		}
	}

	public static class ExactAlarmDialogFragment extends ThDialog.BaseDialogFragment<AppDiaryActivity> {
		public static final int DEFAULT_ID = 0;

		@Override
		public final Dialog onCreateDialog(Bundle savedInstanceState) {
			ThDialog.Builder builder = new ThDialog.Builder(getContext());
			builder.setTitle(R.string.dialog_title_exact_alarm_permission);
			builder.message = getString(R.string.dialog_msg_exact_alarm_permission);
			builder.setNegativeButton(R.string.not_now, null);
			builder.setPositiveButton(R.string.grant, new DebugActionClickListener(this, 4), true);
			return builder.create();
		}
	}

	public View grantUsageView;
	public View exactAlarmBanner;

	public TitleBar.ButtonItem settingsMenuItem;
	public TitleBar titleBar;

	/**
	 * This flag starts true and is cleared the first time the dialog is shown, so the dialog
	 * appears at most once per instance even though onStart runs on every return; a recreated
	 * activity starts with it true again.
	 */
	public boolean shouldShowExactAlarmDialog = true;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_diary);

		ArrayList<TitleBar.ButtonItem> titleMenuList = new ArrayList<>();
		settingsMenuItem = new TitleBar.ButtonItem(
				new TitleBar.IconRes(R.drawable.ic_vector_notification_clean_setting),
				new TitleBar.TextRes(phone.clean.master.battery.antivirus.ora.R.string.settings),
				new tw_2(this, 18)
		);
		titleMenuList.add(settingsMenuItem);

		titleBar = findViewById(phone.clean.master.battery.antivirus.ora.R.id.title_bar);
		TitleBar.Configure configure = titleBar.getConfigure();
		configure.setTitle(R.string.title_app_diary);
		configure.showBackButton(new ActionClickListener(this, 16));
		configure.titleBar.rightButtons = titleMenuList;
		configure.apply();

		ViewPager2 viewPager2 = findViewById(R.id.vp_content);
		// A limit of 2 with only two pages keeps both fragments created while either tab is shown.
		viewPager2.setOffscreenPageLimit(2);

		DiaryPagerAdapter pagerAdapter = new DiaryPagerAdapter(this);
		viewPager2.setAdapter(pagerAdapter);

		TabLayout tabLayout = findViewById(R.id.tl_tabs);
		new TabLayoutMediator(tabLayout, viewPager2, true,
				new io.bidmachine.media3.exoplayer.trackselection.TaggedCallback(pagerAdapter, 3)).attach();

		grantUsageView = findViewById(R.id.v_grant_usage);
		((Button) grantUsageView.findViewById(R.id.btn_grant)).setOnClickListener(new ClickListenerD(this, 11));

		exactAlarmBanner = findViewById(R.id.rl_exact_alarm_banner);
		exactAlarmBanner.setOnClickListener(new ClickDispatcher(this, 17));

		// The flag is written only on a first creation, not when the activity is rebuilt from
		// saved state.
		if (savedInstanceState == null) {
			SharedPreferences prefs = getSharedPreferences("app_diary", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs == null ? null : prefs.edit();
			if (editor != null) {
				editor.putBoolean("has_entered_app_diary", true);
				editor.apply();
			}
		}
	}

	@Override
	public final void finish() {
		// Without access the activity closes at once. With access, the activity closes through
		// either the onShown or onFailed callback, so it finishes whether or not the ad appears.
		if (!ActivityLauncher.isAccessGranted(this)) {
			finishActivity();
			return;
		}
		InterstitialUtil.showInterstitialIfReady(this, "I_AppDiary", new InterstitialUtil.InterstitialCallback() {
			@Override
			public final void onShown() {
				AppDiaryActivity.this.finishActivity();
			}

			@Override
			public final void onFailed(Activity activity) {
				AppDiaryActivity.this.finishActivity();
			}
		});
	}

	@Override
	public final void onStart() {
		super.onStart();

		final boolean enable = ActivityLauncher.isAccessGranted(this);
		if (enable) {
			grantUsageView.setVisibility(View.GONE);
			settingsMenuItem.visible = true;
			// AlarmManager.canScheduleExactAlarms exists from API 31, so on older versions the
			// banner is always hidden.
			if (Build.VERSION.SDK_INT >= 31) {
				if (!((AlarmManager) getSystemService(Context.ALARM_SERVICE)).canScheduleExactAlarms()) {
					exactAlarmBanner.setVisibility(View.VISIBLE);
					if (shouldShowExactAlarmDialog) {
						ExactAlarmDialogFragment dialog = new ExactAlarmDialogFragment();
						dialog.setCancelable(false);
						// The dialog is made non-cancelable, so back or an outside tap does not
						// close it; only its buttons do.
						dialog.show(this, "AskForExactAlarmDialogFragment");
						shouldShowExactAlarmDialog = false;
					}
				} else {
					exactAlarmBanner.setVisibility(View.GONE);
				}
			} else {
				exactAlarmBanner.setVisibility(View.GONE);
			}
		} else {
			grantUsageView.setVisibility(View.VISIBLE);
			settingsMenuItem.visible = false;
		}
		// The title bar is redrawn after the settings item's visible flag changes, so the button
		// appears or disappears.
		titleBar.update();
	}
}
