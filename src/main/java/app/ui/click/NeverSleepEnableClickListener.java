package app.ui.click;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * Kind 0: the Samsung "never sleeping apps" tip's button. Opens the device's battery settings,
 * where the app can be added, and closes the tip.
 */
public final class NeverSleepEnableClickListener implements View.OnClickListener {
    public final DialogFragment fragment;
    public final int kind;

    public NeverSleepEnableClickListener(DialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        android.content.Context context = fragment.getContext();
        if (context != null) {
            Intent samsung = new Intent().setClassName("com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity");
            try {
                context.startActivity(samsung);
            } catch (ActivityNotFoundException | SecurityException e) {
                try {
                    context.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
                } catch (ActivityNotFoundException ignored) {
                    // No battery settings screen on this device.
                }
            }
        }
        fragment.dismissAllowingStateLoss();
    }
}
