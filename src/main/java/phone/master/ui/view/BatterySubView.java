/*
 * Inflates the battery sub panel with a current readout and a temperature readout, each a text
 * plus a BatterySubChartContainer, and keeps handles to them for callers to fill. The current
 * chart gets content type 0 and the temperature chart type 1 right after lookup, inside the
 * constructor, so both are set before any caller can pass them data.
 */
package phone.master.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import logging.Logger;

import phone.clean.master.battery.antivirus.ora.R;

public class BatterySubView extends FrameLayout {
    public static final Logger LOG = new Logger("BatterySubView");
    public final TextView currentText;
    public final BatterySubChartContainer currentChart;
    public final TextView temperatureText;
    public final TextView temperatureUnitText;
    public final BatterySubChartContainer temperatureChart;

    public BatterySubView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        View view = LayoutInflater.from(context).inflate(R.layout.view_battery_sub, this);
        this.currentText = view.findViewById(R.id.tv_current);
        this.currentChart = view.findViewById(R.id.chart_current);
        this.currentChart.setContentType(0);
        this.temperatureText = view.findViewById(R.id.tv_temperature);
        this.temperatureUnitText = view.findViewById(R.id.tv_temperature_unit);
        this.temperatureChart = view.findViewById(R.id.chart_temperature);
        this.temperatureChart.setContentType(1);
    }
}
