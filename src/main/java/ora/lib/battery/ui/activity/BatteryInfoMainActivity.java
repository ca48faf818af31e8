/*
 * Implements the battery info screen, whose presenter is BatteryInfoMainPresenter via the
 * annotation. onCreate inflates the layout, sets the title, reads the battery capacity once, looks
 * up the child views and configures the current and temperature charts with their units. The
 * BatteryInfoView methods then write incoming readings into the estimate view, the info grid and
 * the two charts. setScale depends on batteryCapacity from onCreate. finish is routed through an
 * interstitial before the activity actually closes.
 */
package ora.lib.battery.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvelix.common.ui.view.TitleBar;

import java.util.Locale;

import app.analytics.CrashReporter;
import base.activity.BaseFinishActivity;
import app.battery.BatteryMonitor;
import app.contextview.BatteryInfoView;
import app.listeners.MainClickListener;
import data.wrapper.FloatIntFloatValue;
import mvp.RequiresPresenter;
import app.support.InstallTimeStore;
import tasks.DelayedUiTask;
import common.ActivityBase;
import app.utils.BatteryInfo;
import app.utils.InterstitialUtil;

import ora.lib.battery.ui.presenter.BatteryInfoMainPresenter;
import ora.lib.battery.ui.view.BatteryChartCompositeView;
import ora.lib.battery.ui.view.BatteryEstimateView;
import ora.lib.battery.ui.view.BatteryInfoGridView;
import ora.lib.main.ui.view.FullSizeScrollView;
import ora.lib.recentapp.ui.activity.RecentAppMainActivity;

import phone.clean.master.battery.antivirus.ora.R;

@RequiresPresenter(BatteryInfoMainPresenter.class)
public class BatteryInfoMainActivity extends BaseFinishActivity<BatteryInfoView> implements BatteryInfoView, ActivityBase
{
    public static final int DEFAULT_INDEX = 0;
    public FullSizeScrollView mScrollView;
    public View mChargingView;
    public ImageView mChargingIconView;
    public TextView mChargingTextView;
    public BatteryEstimateView mBatteryEstimateView;
    public BatteryInfoGridView mBatteryInfoGridView;
    public Handler mHandler;
    public BatteryChartCompositeView mCurrentChartView;
    public BatteryChartCompositeView mTemperatureChartView;
    public int batteryCapacity = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_usage_main);
        // A main-looper handler, used by setOption to post the delayed animated update.
        this.mHandler = new Handler(Looper.getMainLooper());

        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.a_2 configure = titleBar.getConfigure();
        configure.e(getResources().getString(R.string.title_battery_info));
        configure.f(new MainClickListener(this, 17));
        configure.a();

        // Read only once. setScale derives the current charge in mAh from it, and the field's
        // default of 0 would yield 0 mAh.
        this.batteryCapacity = BatteryInfo.getBatteryStatus(this).capacity;

        this.mScrollView = findViewById(R.id.v_scroll);
        this.mChargingView = findViewById(R.id.fl_charging);
        this.mChargingIconView = findViewById(R.id.iv_charging_icon);
        this.mChargingTextView = findViewById(R.id.tv_charging);

        this.mBatteryEstimateView = (BatteryEstimateView) findViewById(R.id.v_battery_estimate);
        this.mBatteryInfoGridView = (BatteryInfoGridView) findViewById(R.id.v_battery_infos);

        this.mCurrentChartView = (BatteryChartCompositeView) findViewById(R.id.v_chart_composite_1);
        this.mCurrentChartView.setSubject(getResources().getString(R.string.electric_current));
        this.mCurrentChartView.setLeftTitle(getResources().getString(R.string.real_time_current));
        this.mCurrentChartView.setRightTitle(getResources().getString(R.string.average_current));
        this.mCurrentChartView.setLeftUnit("mA");
        this.mCurrentChartView.setRightUnit("mA");

        // The two charts get different content indices, 0 here and 1 for the temperature chart.
        this.mCurrentChartView.setLineChartContent(0);
        this.mTemperatureChartView = findViewById(R.id.v_chart_composite_2);
        this.mTemperatureChartView.setSubject(getResources().getString(R.string.battery_temperature));
        this.mTemperatureChartView.setLeftTitle(getResources().getString(R.string.real_time_temperature));
        this.mTemperatureChartView.setRightTitle(getResources().getString(R.string.average_temperature));

        String temperatureUnit;
        // Unit setting 1 selects Celsius and any other value selects Fahrenheit.
        // showBatteryReadings passes the same setting to convertTemperature, so the numbers match
        // these labels.
        if (InstallTimeStore.getTemperatureUnit(this) == 1) {
            temperatureUnit = "℃";
        } else {
            temperatureUnit = "℉";
        }
        this.mTemperatureChartView.setLeftUnit(temperatureUnit);
        this.mTemperatureChartView.setRightUnit(temperatureUnit);

        this.mTemperatureChartView.setLineChartContent(1);

        // The recent apps button opens the recent apps screen.
        findViewById(R.id.btn_recent_apps).setOnClickListener(v -> startActivity(new Intent(this, RecentAppMainActivity.class)));

        // Runs only on a fresh start, not when the activity is recreated from saved state, so
        // rotation does not reset the recorded entry time.
        if (savedInstanceState == null) {
            long currentTime = System.currentTimeMillis();
            SharedPreferences batteryInfoPref = getSharedPreferences("battery_info", 0);
            SharedPreferences.Editor editor = batteryInfoPref == null ? null : batteryInfoPref.edit();
            if (editor != null) {
                editor.putLong("last_entered_battery_info_time", currentTime);
                editor.apply();
            }
        }
    }

    @Override
    public void showBatteryReadings(FloatIntFloatValue readings)
    {
        BatteryEstimateView estimateView = this.mBatteryEstimateView;
        // count is treated as voltage in mV (setCount labels it mV) and scale as current in mA
        // (the current chart's unit).
        int voltage = readings.count;
        // A negative voltage skips the update, so bad data never reaches the power and voltage
        // labels.
        if (voltage < 0) {
            return;
        }
        // Charging power in watts from current and voltage
        float power = voltage * readings.scale / 1E06F;
        estimateView.chargingSpeedView.setText(String.format("%.2f Watt", power));
        // The threshold is inclusive, so the 10.00 W example above is labeled quick charge.
        if (power >= 10.0F) {
            estimateView.chargingTypeView.setText(estimateView.getResources().getString(R.string.quick_charge));
        } else {
            estimateView.chargingTypeView.setText(estimateView.getResources().getString(R.string.normal_charge));
        }
        // The fault label is set to "no" unconditionally on every valid reading.
        estimateView.chargingFaultView.setText(estimateView.getResources().getString(R.string.no));
        this.setCount(readings.count);
        this.mCurrentChartView.setLeftValue(String.format(Locale.US, "%.1f", readings.scale));
        // offset holds the raw temperature, converted to the unit chosen in onCreate before
        // formatting.
        this.mTemperatureChartView.setLeftValue(String.format(Locale.US, "%.1f", BatteryMonitor.convertTemperature(readings.offset, InstallTimeStore.getTemperatureUnit(this))));
        this.mCurrentChartView.refreshChartValues();
        this.mTemperatureChartView.refreshChartValues();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setOption(String batteryOption, boolean animate)
    {
        // When animating, the method scrolls to the top first and posts a DelayedUiTask (code 4)
        // 500 ms later. Otherwise it hides the charging icon (8 is GONE) and updates the estimate
        // view at once without animation.
        if (animate) {
            this.mScrollView.smoothScrollTo(0, 0);
            this.mHandler.postDelayed(new DelayedUiTask(4, this, batteryOption), 500L);
        } else {
            this.mChargingIconView.setVisibility(8);
            this.mBatteryEstimateView.updateChargingInfo(batteryOption, false);
        }
    }

    @Override
    public void finish()
    {
        // Both callbacks call finishActivity, so the screen closes whether or not the interstitial
        // is shown.
        InterstitialUtil.showInterstitialIfReady(this, "I_BatteryInfo", new InterstitialUtil.InterstitialCallback() {
            @Override
            public final void onShown() {
                finishActivity();
            }

            @Override
            public final void onFailed(Activity activity)
            {
                finishActivity();
            }
        });
    }

    @Override
    public void setStartTime(long milliseconds)
    {
        BatteryEstimateView estimateView = this.mBatteryEstimateView;
        // Splits milliseconds into whole hours and the remaining minutes. For example, 5,400,000
        // ms shows "01" and "30". Hours are not capped, so they can exceed two digits.
        estimateView.hourView.setText(String.format(Locale.US, "%02d", milliseconds / 3600000L));
        estimateView.minuteView.setText(String.format(Locale.US, "%02d", milliseconds % 3600000L / 60000L));
    }

    @Override
    public void setEndTime(long milliseconds)
    {
        BatteryEstimateView estimateView = this.mBatteryEstimateView;
        // Uses the same formatting as setStartTime and writes into the same hour and minute views.
        estimateView.hourView.setText(String.format(Locale.US, "%02d", milliseconds / 3600000L));
        estimateView.minuteView.setText(String.format(Locale.US, "%02d", milliseconds % 3600000L / 60000L));
    }

    @Override
    public void setScale(float scale)
    {
        // The cast truncates the fraction, so 87.6 is shown as "87%".
        this.mChargingTextView.setText(String.format(Locale.US, "%d%%", new Object[]{Integer.valueOf((int)scale)}));
        // The cast applies to scale alone, and the division is integer. With scale 87.6 and
        // capacity 4000, this gives 87 * 4000 / 100 = 3480.
        int curBatteryPower = (int) scale * batteryCapacity / 100;
        String batteryPowerStr = String.valueOf(curBatteryPower);
        String message = String.format(Locale.US, "%s / %d mAh", new Object[]{batteryPowerStr, Integer.valueOf(this.batteryCapacity)});
        SpannableString spannableString = new SpannableString(message);
        // The span starts one character past the number, so in "3480 / 4000 mAh" it covers "/ 4000
        // mAh". That part is sized at 15sp, converted with scaledDensity and rounded by adding
        // 0.5. 34 is SPAN_EXCLUSIVE_INCLUSIVE.
        spannableString.setSpan(new AbsoluteSizeSpan((int) ((15.0f * Resources.getSystem().getDisplayMetrics().scaledDensity) + 0.5f)), batteryPowerStr.length() + 1, message.length(), 34);
        View batteryPowerView = (View) this.mBatteryInfoGridView.itemViews.get(1);
        // Grid item 1 holds the power text. The update happens only when a view exists at that
        // index.
        if (batteryPowerView != null) {
            ((BatteryInfoGridView.ItemHolder) batteryPowerView.getTag()).textView.setText(spannableString);
        }
    }

    @Override
    public void setTitle(String title) {
        // Writes the given string into grid item 2.
        this.mBatteryInfoGridView.setItemValue(2, title);
    }

    @Override
    public void setCount(int count)
    {
        // Grid item 3 shows the voltage in mV. showBatteryReadings calls this with the same value
        // it used for the power calculation.
        this.mBatteryInfoGridView.setItemValue(3, String.format(Locale.US, "%d mV", new Object[]{count}));
    }

    @Override
    public void setThemeRes(int health) {
        String healthStr;
        // Codes 1–7 follow Android's BatteryManager BATTERY_HEALTH constants, from UNKNOWN through
        // COLD.
        switch (health) {
            case 1:
                healthStr = "UNKNOWN";
                break;
            case 2:
                healthStr = "GOOD";
                break;
            case 3:
                healthStr = "OVERHEAT";
                break;
            case 4:
                healthStr = "DEAD";
                break;
            case 5:
                healthStr = "OVER VOLTAGE";
                break;
            case 6:
                healthStr = "FAILURE";
                break;
            case 7:
                healthStr = "COLD";
                break;
            default:
                // Any other code is reported to the crash reporter and shown as "UNDEFINED"
                // instead of throwing.
                CrashReporter.getInstance().report(new IllegalArgumentException("Unknown battery health state: " + health));
                healthStr = "UNDEFINED";
                break;
        }
        this.mBatteryInfoGridView.setItemValue(0, healthStr);
    }
}
