/*
 * Implements a developer screen for battery settings. It builds a list of toggle rows and one
 * action row from the "battery" and "battery_info" SharedPreferences files, and the listeners
 * write changes back to those same files. Turning on the debugging toggle rebuilds the list so the
 * charging toggle and the percent row appear. The percent row opens a dialog with a 0–100 number
 * picker. onCreate must set batteryManager before the first reloadSettingItems call, because the
 * charging row reads its state from that monitor.
 */
package ora.lib.battery.ui.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import app.analytics.Logger2;
import base.activity.BaseFinishActivity;
import app.battery.BatteryMonitor;
import app.util2.PathUtils;
import app.license2.DialogActionListener;
import app.listeners.ClickDispatcher;
import listitem.ActionItem;
import listitem.DebugItem;
import mvp.BaseView;

import phone.clean.master.battery.antivirus.ora.R;

public class BatteryDeveloperActivity extends BaseFinishActivity<BaseView> {
    public static final Logger2 log = new Logger2("BatteryDeveloperActivity");
    public BatteryMonitor batteryManager;

    /**
     * One listener instance is shared by the three toggle rows. The position it receives is the id
     * passed to each row's constructor in reloadSettingItems (0, 1 or 2), which is what the switch
     * in i selects on.
     */
    public final com.welvelix.common.ui.thinklist.a_2.c toggleListener = new com.welvelix.common.ui.thinklist.a_2.c() {
        @Override
        public final boolean g(int position, boolean isToggled) {
            // Returns true for any position and state, with no check.
            return true;
        }

        @Override
        public final void i(int position, boolean isToggled) {
            SharedPreferences sharedPreferences;
            SharedPreferences.Editor editor;
            SharedPreferences sharedPreferences2;
            switch (position) {
                // Row 0 stores the new toggled state directly under log_monitor_info. If the
                // preferences object is null, nothing is saved.
                case 0:
                    sharedPreferences = getSharedPreferences("battery_info", 0);
                    editor = sharedPreferences == null ? null : sharedPreferences.edit();
                    if (editor != null) {
                        editor.putBoolean("log_monitor_info", isToggled);
                        editor.apply();
                        return;
                    }
                    return;
                case 1:
                    // Flip the stored debugging flag, then rebuild the list to show or hide debug items
                    sharedPreferences = getSharedPreferences("battery", 0);
                    // This case ignores isToggled and inverts the stored flag instead, so the
                    // stored value decides the outcome. For example, a stored false becomes true
                    // even if the row reported false.
                    boolean isDebugging = sharedPreferences == null ? false : sharedPreferences.getBoolean("is_debugging_battery", false);
                    sharedPreferences2 = getSharedPreferences("battery", 0);
                    editor = sharedPreferences2 != null ? sharedPreferences2.edit() : null;
                    if (editor != null) {
                        editor.putBoolean("is_debugging_battery", !isDebugging);
                        editor.apply();
                    }
                    // Needed because the debug rows are added only while is_debugging_battery is
                    // true. apply() updates the in-memory preferences at once, so the reread in
                    // reloadSettingItems already sees the flipped value.
                    reloadSettingItems();
                    return;
                // Row 2 flips debug_battery_is_charging in the same invert-the-stored-value way,
                // without rebuilding the list. The row's own initial state comes from
                // batteryManager.isCharging(), not from this key.
                case 2:
                    sharedPreferences = getSharedPreferences("battery", 0);
                    boolean isCharging = sharedPreferences == null ? false : sharedPreferences.getBoolean("debug_battery_is_charging", false);
                    sharedPreferences2 = getSharedPreferences("battery", 0);
                    editor = sharedPreferences2 != null ? sharedPreferences2.edit() : null;
                    if (editor != null) {
                        editor.putBoolean("debug_battery_is_charging", !isCharging);
                        editor.apply();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    };

    /**
     * Click handler for the Battery Percent row (id 3): a picker opens at the stored percent, or
     * at 20 when none is saved.
     */
    public final DebugItem.ItemClickListener percentItemClickListener = (position, id) -> {
        SharedPreferences preferences = getSharedPreferences("battery", 0);
        Bundle arguments = new Bundle();
        arguments.putInt("currentNumber", preferences == null ? 20 : preferences.getInt("debug_battery_percent", 20));
        SetBatteryPercentDialogFragment dialog = new SetBatteryPercentDialogFragment();
        dialog.setArguments(arguments);
        // The tag string identifies the fragment when it is shown.
        dialog.showSafely(this, "SetBatteryPercentDialogFragment");
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_developer);
        configureTitle();
        // Must come before reloadSettingItems, because when debugging is on the charging row calls
        // batteryManager.isCharging().
        this.batteryManager = BatteryMonitor.getInstance(this);
        reloadSettingItems();
    }

    /**
     * Sets the title bar text to "Battery" and attaches a ClickDispatcher built with this activity
     * and code 27.
     */
    private void configureTitle() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.a_2 configure = titleBar.getConfigure();
        configure.e("Battery");
        configure.f(new ClickDispatcher(this, 27));
        configure.a();
    }

    /**
     * Builds a new item list on every call and passes it with the tl_main ThinkList to
     * PathUtils.bindItems. Row ids 0–3 match the toggle switch cases and the percent click
     * handler.
     */
    public final void reloadSettingItems() {
        ArrayList settingItems = new ArrayList<>();
        com.welvelix.common.ui.thinklist.a_2 logToggle = new com.welvelix.common.ui.thinklist.a_2(this, 0, "Log Monitor Info", getSharedPreferences("battery_info", 0) == null ? false : getSharedPreferences("battery_info", 0).getBoolean("log_monitor_info", false));
        logToggle.setToggleButtonClickListener(this.toggleListener);
        settingItems.add(logToggle);
        com.welvelix.common.ui.thinklist.a_2 debugToggle = new com.welvelix.common.ui.thinklist.a_2(this, 1, "Enable Debugging", getSharedPreferences("battery", 0) == null ? false : getSharedPreferences("battery", 0).getBoolean("is_debugging_battery", false));
        debugToggle.setToggleButtonClickListener(this.toggleListener);
        settingItems.add(debugToggle);
        // A null preferences object counts as debugging off, so only the two base toggles are
        // shown.
        if (getSharedPreferences("battery", 0) != null && getSharedPreferences("battery", 0).getBoolean("is_debugging_battery", false)) {
            com.welvelix.common.ui.thinklist.a_2 chargingToggle = new com.welvelix.common.ui.thinklist.a_2(this, 2, "Is Charging", this.batteryManager.isCharging());
            chargingToggle.setToggleButtonClickListener(this.toggleListener);
            settingItems.add(chargingToggle);
            ActionItem percentItem = new ActionItem(this, 3, "Battery Percent");
            StringBuilder stringBuilder = new StringBuilder();
            // Shows the stored percent as text, with the same default of 20 the dialog uses. For
            // example, a stored 55 yields "55".
            stringBuilder.append(getSharedPreferences("battery", 0) != null ? getSharedPreferences("battery", 0).getInt("debug_battery_percent", 20) : 20);
            stringBuilder.append("");
            percentItem.setValue(stringBuilder.toString());
            percentItem.setThinkItemClickListener(this.percentItemClickListener);
            settingItems.add(percentItem);
        }
        ThinkList thinkList = (ThinkList) findViewById(R.id.tl_main);
        PathUtils.bindItems(settingItems, thinkList);
    }

    /**
     * Dialog fragment hosted by BatteryDeveloperActivity. It expects a "currentNumber" argument,
     * which the percent click handler supplies.
     */
    public static class SetBatteryPercentDialogFragment extends com.welvelix.common.ui.dialog.c.c_2<BatteryDeveloperActivity> {
        public static final int initialValue = 0;

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            // Falls back to an empty dialog when there is no host activity or no arguments, since the picker
            // needs both.
            if (getActivity() == null || getArguments() == null) {
                return createEmptyDialog();
            }
            FrameLayout frameLayout = new FrameLayout(getActivity());
            NumberPicker periodNumberPicker = new NumberPicker(getActivity());
            // The picker covers 0–100. With wrapping off, scrolling stops at either end instead of
            // cycling from 100 back to 0.
            periodNumberPicker.setMaxValue(100);
            periodNumberPicker.setMinValue(0);
            periodNumberPicker.setWrapSelectorWheel(false);
            periodNumberPicker.setValue(getArguments().getInt("currentNumber"));
            // -2 is WRAP_CONTENT and gravity 1 is CENTER_HORIZONTAL, so the picker sits centered
            // at its natural size.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
            layoutParams.gravity = 1;
            periodNumberPicker.setLayoutParams(layoutParams);
            frameLayout.addView(periodNumberPicker);
            com.welvelix.common.ui.dialog.c.a_2 view = new com.welvelix.common.ui.dialog.c.a_2(getActivity());
            view.c_3 = "Set Battery Percent";
            view.x = frameLayout;
            view.d(R.string.cancel, null);
            // Cancel has no listener. Save hands this fragment and the picker to a
            // DialogActionListener built with code 2.
            view.e(R.string.save, new DialogActionListener(2, this, periodNumberPicker), true);
            return view.a();
        }
    }
}
