/*
 * Reduce step that files each LongRange under the local hour of day, 0 to 23, of its start time,
 * appending in arrival order. It changes and returns the same map, so the map passed in as the
 * seed ends up holding all groups.
 */
package app.brinelia;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.function.BiFunction;

import app.cache.key.LongRange;

public final class HourlyGroupingReducer implements BiFunction {
    @Override
    public final Object apply(Object groups, Object launch) {
        HashMap map = (HashMap) groups;
        long startTime = ((LongRange) launch).start;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        List currentLaunches = (List) map.get(hourOfDay);
        if (currentLaunches == null) {
            currentLaunches = new ArrayList();
        }

        currentLaunches.add(launch);
        map.put(hourOfDay, currentLaunches);
        return map;
    }
}
