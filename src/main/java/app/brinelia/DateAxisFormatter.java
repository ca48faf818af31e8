/*
 * Turns an x value counted in days from the start time back into a month.day label. For example,
 * value 2 adds 2 * 86,400,000 ms to the start, and the resulting local date prints as month then
 * day. Calendar.MONTH is zero-based, so 1 is added.
 */
package app.brinelia;

import java.util.Calendar;
import java.util.Locale;

public final class DateAxisFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    public final long startTime;

    public DateAxisFormatter(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public final String b(float value) {
        long time = (long) (value * 86400000f + (float) startTime);
        Calendar monthCalendar = Calendar.getInstance();
        monthCalendar.setTimeInMillis(time);
        Calendar dayCalendar = Calendar.getInstance();
        dayCalendar.setTimeInMillis(time);
        return String.format(Locale.getDefault(), "%d.%d",
                (monthCalendar.get(Calendar.MONTH) + 1),
                (dayCalendar.get(Calendar.DAY_OF_MONTH)));
    }
}
