/*
 * A list of three strings read from the chart view's resources in a fixed order, so index 0, 1 and
 * 2 give the one_min, one_hour and twenty_four_hours texts.
 */
package app.battery.chart;

import java.util.ArrayList;

import ora.lib.battery.ui.view.BatteryChartCompositeView;

import phone.clean.master.battery.antivirus.ora.R;

public final class BatteryChartRanges extends ArrayList<String> {
    public BatteryChartRanges(BatteryChartCompositeView batteryChartView) {
        add(batteryChartView.getResources().getString(R.string.one_min));
        add(batteryChartView.getResources().getString(R.string.one_hour));
        add(batteryChartView.getResources().getString(R.string.twenty_four_hours));
    }
}
