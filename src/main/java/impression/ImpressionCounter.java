/*
 * Keeps one count per AdType in an EnumMap, plus the time of the last count. Both methods lock the
 * instance.
 */
package impression;

import android.text.format.DateUtils;

import java.util.EnumMap;
import java.util.Map;

import ads.AdType;

/**
 * Counts the ads shown today, per format; the counts start over on a new day.
 */
public final class ImpressionCounter {
    private final Map<AdType, Integer> counts = new EnumMap<>(AdType.class);
    private long day;

    public synchronized void count(AdType adType) {
        long now = System.currentTimeMillis();
        // day starts at 0, so the first count ever also clears the map, which is harmless on an
        // empty map.
        if (!DateUtils.isToday(day)) {
            counts.clear();
        }
        // Stamped after the check, so the next call compares against the day of this count.
        day = now;
        Integer count = counts.get(adType);
        // An absent format counts as 0: the first ad of a format today stores 1, the next stores
        // 2.
        counts.put(adType, count == null ? 1 : count + 1);
    }

    public synchronized int getCount(AdType adType) {
        // Counts from a past day read as 0 before the next count has cleared them.
        if (!DateUtils.isToday(day)) {
            return 0;
        }
        Integer count = counts.get(adType);
        return count == null ? 0 : count;
    }
}
