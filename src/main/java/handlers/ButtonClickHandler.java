package handlers;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.NumberPicker;

import ora.lib.battery.ui.activity.BatteryDeveloperActivity;

/**
 * Save in the battery developer screen's percent dialog: stores the picked value as
 * debug_battery_percent in the "battery" preferences and shows it in the list again. The case
 * number is its caller's.
 */
public final class ButtonClickHandler implements DialogInterface.OnClickListener {
    public final int which;
    public final BatteryDeveloperActivity.SetBatteryPercentDialogFragment dialog;
    public final NumberPicker picker;

    public ButtonClickHandler(int which, BatteryDeveloperActivity.SetBatteryPercentDialogFragment dialog, NumberPicker picker) {
        this.which = which;
        this.dialog = dialog;
        this.picker = picker;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int button) {
        BatteryDeveloperActivity activity = (BatteryDeveloperActivity) dialog.getActivity();
        if (activity == null) {
            return;
        }
        SharedPreferences preferences = activity.getSharedPreferences("battery", Context.MODE_PRIVATE);
        if (preferences != null) {
            preferences.edit().putInt("debug_battery_percent", picker.getValue()).apply();
        }
        activity.reloadSettingItems();
    }
}
