/*
 * Feeds LongRange launches to HourlyGroupingReducer one at a time to check the hour buckets, then
 * checks the chart label formatters under a fixed locale and the launch count sum.
 */
package app.brinelia;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

import app.cache.key.LongRange;

/** App usage diary: launches grouped by the hour of day they started in. */
public class HourlyGroupingReducerTest {

    /**
     * A time in the default time zone on one fixed day, so only hour and minute vary between
     * ranges.
     */
    private static long at(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.MARCH, 5, hour, minute, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void groupsLaunchesByStartHour() {
        HourlyGroupingReducer reducer = new HourlyGroupingReducer();
        HashMap<Integer, List<LongRange>> map = new HashMap<>();
        // This range ends in hour 10 but is filed under 9, its start hour.
        LongRange first = new LongRange(at(9, 5), at(10, 30));
        LongRange second = new LongRange(at(9, 59), at(9, 59));
        reducer.apply(map, first);
        reducer.apply(map, new LongRange(at(0, 0), at(0, 1)));
        reducer.apply(map, second);
        assertEquals(2, map.size());
        assertEquals(2, map.get(9).size());
        // Ranges keep the order they were applied in within their hour.
        assertEquals(first, map.get(9).get(0));
        assertEquals(second, map.get(9).get(1));
        assertEquals(1, map.get(0).size());
    }

    @Test
    public void chartLabelsAndDailyTotals() {
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.US);
        try {
            MinuteAxisFormatter minutes = new MinuteAxisFormatter();
            // 845 minutes is 14 hours 5 minutes; 1439 is the last minute of the day.
            assertEquals("14:05", minutes.a(845));
            assertEquals("00:00", minutes.a(0));
            assertEquals("23:59", minutes.a(1439));
            assertEquals("3.7", new DateAxisFormatter(at(12, 0)).a(2));
        } finally {
            Locale.setDefault(saved);
        }
        // Only each range's second value is added: 0 + 4 = 4, then 4 + 3 = 7.
        Object total = new SumLaunchCountReducer().apply(new SumLaunchCountReducer().apply(0L, new LongRange(1, 4)), new LongRange(9, 3));
        assertEquals(7L, total);
    }
}
