/*
 * Shows a deferred update on the battery info screen: when run, it reveals the activity's charging
 * icon and passes the power source on to the estimate view's charging details.
 */
package tasks;

import android.view.View;

import ora.lib.battery.ui.activity.BatteryInfoMainActivity;

/**
 * Posted by the battery info screen after it scrolls to the top: shows the charging icon and
 * the charging details for the power source (batteryOption). The case number is its caller's.
 */
public final class DelayedUiTask implements Runnable {
    public final int which;
    public final BatteryInfoMainActivity activity;
    public final String batteryOption;

    public DelayedUiTask(int which, BatteryInfoMainActivity activity, String batteryOption) {
        this.which = which;
        this.activity = activity;
        this.batteryOption = batteryOption;
    }

    @Override
    public void run() {
        // The task holds the activity strongly until it runs, and it touches views, so it has to
        // run on the main thread while those views still exist.
        activity.mChargingIconView.setVisibility(View.VISIBLE);
        activity.mBatteryEstimateView.updateChargingInfo(batteryOption, true);
    }
}
