/*
 * Labels y-axis values as durations through DisplayHelper, printing a plain "0" for zero;
 * fractions are truncated.
 */
package app.brinelia;

import app.ui.util.DisplayHelper;

public final class DurationAxisFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    @Override
    public final String b(float value) {
        return value == 0.0F ? "0" : DisplayHelper.formatDuration((long) value);
    }
}
