/*
 * Serves made-up network usage. StartApp.install puts a pair of daily byte counts, Wi-Fi and
 * mobile, into perDay for each uid. The NetworkStatsManager shadow turns these into buckets by
 * prorating each rate over the asked window, clipped at the current time. querySummaryForDevice
 * sums every uid into one bucket. querySummary builds a NetworkStats whose ShadowStats holds one
 * bucket per uid, and getNextBucket hands them out one at a time.
 */
package start;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.net.ConnectivityManager;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

/**
 * The phone's network statistics for the start command (Robolectric serves none): each app of -Dapps has used the
 * network at a steady rate of its own, on Wi-Fi and on mobile data, and NetworkStatsManager sums it over the asked time.
 */
public final class PhoneTraffic {
    /** uid to bytes a day on Wi-Fi and on mobile data. */
    static final Map<Integer, long[]> perDay = new LinkedHashMap<>();
    /**
     * Milliseconds in a day: the divisor that turns a daily rate into the bytes of a shorter
     * window.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private PhoneTraffic() {
    }

    /**
     * Sets a Bucket's private fields by reflection, splitting bytes four fifths received and the
     * rest sent: 1000 bytes give 800 received and 200 sent, so the two always add up to bytes.
     */
    static NetworkStats.Bucket bucket(int uid, long bytes, long start, long end) {
        NetworkStats.Bucket b = new NetworkStats.Bucket();
        ReflectionHelpers.setField(b, "mUid", uid);
        ReflectionHelpers.setField(b, "mRxBytes", bytes * 4 / 5);
        ReflectionHelpers.setField(b, "mTxBytes", bytes - bytes * 4 / 5);
        ReflectionHelpers.setField(b, "mBeginTimeStamp", start);
        ReflectionHelpers.setField(b, "mEndTimeStamp", end);
        return b;
    }

    static long bytes(long[] day, int networkType, long start, long end) {
        long rate = networkType == ConnectivityManager.TYPE_WIFI ? day[0] : networkType == ConnectivityManager.TYPE_MOBILE ? day[1] : 0;
        // The window's length, clipped at now and at zero, times the rate, over a day. A 12 MB
        // daily rate asked for the last 6 hours gives 3 MB; a window wholly in the future gives 0.
        // A network type other than Wi-Fi or mobile gets rate 0.
        return Math.max(0, Math.min(end, System.currentTimeMillis()) - start) * rate / DAY;
    }

    @Implements(NetworkStatsManager.class)
    public static class ShadowStatsManager {
        @Implementation
        protected NetworkStats.Bucket querySummaryForDevice(int networkType, String subscriberId, long start, long end) {
            long sum = 0;
            for (long[] day : perDay.values()) sum += bytes(day, networkType, start, end);
            // Uid -1 marks the device-wide sum of every app.
            return bucket(-1, sum, start, end);
        }

        @Implementation
        protected NetworkStats querySummary(int networkType, String subscriberId, long start, long end) {
            NetworkStats stats = Shadow.newInstanceOf(NetworkStats.class);
            ShadowStats shadow = Shadow.extract(stats);
            // Each call gets a fresh list, so each NetworkStats walks its own buckets: one per
            // uid, in perDay's insertion order, which is install order.
            shadow.buckets = new ArrayList<>();
            for (Map.Entry<Integer, long[]> e : perDay.entrySet()) {
                shadow.buckets.add(bucket(e.getKey(), bytes(e.getValue(), networkType, start, end), start, end));
            }
            return stats;
        }
    }

    @Implements(NetworkStats.class)
    public static class ShadowStats {
        List<NetworkStats.Bucket> buckets = new ArrayList<>();

        @Implementation
        protected boolean hasNextBucket() {
            return !buckets.isEmpty();
        }

        @Implementation
        protected boolean getNextBucket(NetworkStats.Bucket into) {
            if (buckets.isEmpty()) return false;
            // Each bucket is removed as it's read, so a NetworkStats can be walked only once.
            NetworkStats.Bucket b = buckets.remove(0);
            for (String f : new String[] {"mUid", "mRxBytes", "mTxBytes", "mBeginTimeStamp", "mEndTimeStamp"}) {
                // The five fields bucket() set are copied into the caller's Bucket, which the
                // caller may reuse from one call to the next.
                ReflectionHelpers.setField(into, f, (Object) ReflectionHelpers.getField(b, f));
            }
            return true;
        }

        @Implementation
        protected void close() {
        }
    }
}
