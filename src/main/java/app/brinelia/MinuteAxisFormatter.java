/*
 * Labels minutes since midnight as hours and minutes, so 845 prints "14:05"; fractions are
 * truncated first.
 */
package app.brinelia;

import java.util.Locale;

public final class MinuteAxisFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    @Override
    public final String b(float value) {
        return String.format(Locale.getDefault(), "%02d:%02d",
                (int) value / 60, (int) value % 60);
    }
}
