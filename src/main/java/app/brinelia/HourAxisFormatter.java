/*
 * Labels an hour index as a clock hour, so 7.0 prints "07:00" with default-locale digits.
 */
package app.brinelia;

import java.util.Locale;

public final class HourAxisFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    @Override
    public final String b(float value) {
        return String.format(Locale.getDefault(), "%02d:00", (int) value);
    }
}
