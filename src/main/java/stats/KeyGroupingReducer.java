/*
 * Folds one launch into the running map and returns that same mutated map, so it can serve as the
 * accumulating step of a reduce over launch records. Maps and records are raw Objects and are cast
 * on entry.
 */
package stats;

import java.util.HashMap;
import java.util.function.BiFunction;

import app.cache.key.LongRange;

/**
 * Groups app launches into a map by a time key; {@code kind} 2 keys each launch by the minute it
 * started (minutes since the epoch, a Long) and counts the launches of that minute (an Integer).
 */
public final class KeyGroupingReducer implements BiFunction {
    public final int kind;

    public KeyGroupingReducer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object groups, Object launch) {
        HashMap map = (HashMap) groups;
        LongRange range = (LongRange) launch;
        // Every value of kind takes the same branch.
        switch (kind) {
            case 2:
            default:
                // Integer division to whole minutes: a start of 125,000 ms gives 125 s and then 2,
                // so launches from 120,000 to 179,999 ms share key 2.
                Long minute = range.start / 1000L / 60L;
                // A minute not seen yet has no entry, so its count starts from 0.
                Integer count = (Integer) map.get(minute);
                // Each launch record holds its count in end (1 per launch event).
                map.put(minute, (count == null ? 0 : count) + (int) range.end);
                return map;
        }
    }
}
