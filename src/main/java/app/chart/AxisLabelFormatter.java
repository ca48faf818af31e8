/*
 * Turns a chart axis value into a label by using the value, truncated to an int, as an index into
 * the label list.
 */
package app.chart;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.formatter.ValueFormatter;

public final class AxisLabelFormatter extends ValueFormatter {
    public final List labels;

    public AxisLabelFormatter(ArrayList labels) {
        this.labels = labels;
    }

    @Override
    public final String format(float value) {
        List list = this.labels;
        // The cast truncates toward zero, so 1.9 picks index 1 and -0.5 picks index 0.
        if (((int) value) >= 0 && ((int) value) < list.size()) {
            return (String) list.get((int) value);
        }
        // Out-of-range values fall back to the number as text, e.g. 5.0 with three labels gives
        // "5.0".
        return value + "";
    }
}
