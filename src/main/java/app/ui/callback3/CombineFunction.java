/*
 * Merges a running value with one more element in one of three ways chosen by mode. Mode 0 adds
 * two Integers. Mode 1 adds a TimedCacheKey's timestamp to a Long total. Any other mode spreads a
 * LongRange's end value, taken as milliseconds, across per-minute counters in a HashMap.
 */
package app.ui.callback3;

import app.cache.key.LongRange;
import app.cache.key.TimedCacheKey;

import java.util.Calendar;
import java.util.HashMap;
import java.util.function.BiFunction;

public final class CombineFunction implements BiFunction {

    public final int mode;

    public CombineFunction(int n) {
        this.mode = n;
    }

    @Override
    public Object apply(Object obj, Object obj2) {
        switch (mode) {
            case 0:
                return Integer.valueOf(Integer.sum(((Integer) obj).intValue(), ((Integer) obj2).intValue()));
            case 1:
                Long total = (Long) obj;
                TimedCacheKey key = (TimedCacheKey) obj2;
                return Long.valueOf(total.longValue() + key.timestamp);
            default:
                // The same map is changed in place and returned.
                HashMap hashMap = (HashMap) obj;
                LongRange longRange = (LongRange) obj2;
                // end is used as a length in milliseconds, not as a point in time. start gives the
                // first minute.
                long remaining = longRange.end;
                Calendar instance = Calendar.getInstance();
                long start = longRange.start;
                instance.setTimeInMillis(start);
                // Only whole seconds count, so the millisecond part of start is ignored when
                // finding the time left in the first minute.
                int second = instance.get(Calendar.SECOND);
                // Map keys are minutes since the epoch.
                long minute = (start / 1000) / 60;
                // Spread the remaining milliseconds over per-minute buckets, each capped at one minute
                while (remaining > 0) {
                    Integer num = (Integer) hashMap.get(Long.valueOf(minute));
                    if (num == null) {
                        num = 0;
                    }
                    // Example: start at second 50 with 25000 ms remaining. 10 s is not more than
                    // 25 s, so 10000 ms go to this minute and 15000 remain. The next minute has 60
                    // s, more than 15 s, so the last 15000 go there and the loop ends.
                    int secondsLeft = 60 - second;
                    if (((double) secondsLeft) > ((double) remaining) / 1000.0d) {
                        hashMap.put(Long.valueOf(minute), Integer.valueOf(Math.min(60000, (int) (((long) num.intValue()) + remaining))));
                        break;
                    }
                    int chunkMillis = secondsLeft * 1000;
                    hashMap.put(Long.valueOf(minute), Integer.valueOf(Math.min(60000, num.intValue() + chunkMillis)));
                    remaining -= chunkMillis;
                    minute++;
                    second = 0;
                }
                return hashMap;
        }
    }
}
