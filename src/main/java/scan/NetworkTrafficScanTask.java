/*
 * Background task that queries NetworkStatsManager for device totals per period and per-app totals
 * over the whole span. runInBackground first builds the period starts and sums Wi-Fi and mobile
 * bytes for each period. It then gathers per-UID bytes from the first start to now and turns the
 * UIDs into PackageItems with labels and percentages. onTaskStarted and onTaskComplete only
 * forward to the callback, which may be left null.
 */
package scan;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import android.util.SparseArray;

import app.analytics.Logger2;
import app.junk.model.PackageItem;
import app.junk.model.ScanResult2;
import app.junk.model.StorageSize;
import task.BaseAsyncTask;

/**
 * Reads the device's network traffic for one period from the system's usage statistics: scan type
 * 0 is this month and 1 the last thirty days, day by day; 2 is the last twenty-four hours, hour by
 * hour. The result pairs the periods, each a StorageSize of (start time, Wi-Fi bytes, mobile
 * bytes), with a summary whose items are the apps that used traffic, each a PackageItem with its
 * labels, its Wi-Fi bytes in cacheBytes, mobile bytes in dataBytes, their sum in codeBytes, and its
 * shares of the summary's sizes in percent.
 */
public final class NetworkTrafficScanTask extends BaseAsyncTask<Void, Void, Pair<List<StorageSize>, ScanResult2>> {
    public static final Logger2 LOG = Logger2.create(NetworkTrafficScanTask.class);
    /**
     * One hour in ms, 3,600,000. The hourly starts step back by this fixed amount, not by calendar
     * hours.
     */
    private static final long HOUR = 60L * 60 * 1000;

    public final Context context;
    public final int scanType;
    /**
     * Optional; if it is not set before the task starts, the start and the result go unreported.
     */
    public ScanCallback callback;

    public interface ScanCallback {
        void onScanStart(String taskId);

        void onScanResult(Pair<List<StorageSize>, ScanResult2> result);
    }

    public NetworkTrafficScanTask(Context context, int scanType) {
        // Keeps the application context, so the task holds no Activity while it runs.
        this.context = context.getApplicationContext();
        this.scanType = scanType;
    }

    @Override
    public final void onTaskStarted() {
        if (callback != null) {
            // The task's hash code, as a string, serves as the scan id.
            callback.onScanStart(String.valueOf(hashCode()));
        }
    }

    @Override
    public final void onTaskComplete(Pair<List<StorageSize>, ScanResult2> result) {
        if (callback != null) {
            callback.onScanResult(result);
        }
    }

    @Override
    public final Pair<List<StorageSize>, ScanResult2> runInBackground(Void[] params) {
        NetworkStatsManager statsManager = (NetworkStatsManager) context.getSystemService(Context.NETWORK_STATS_SERVICE);
        if (statsManager == null) {
            // Without the service the result is null rather than an empty pair.
            return null;
        }
        long now = System.currentTimeMillis();
        List<Long> starts = periodStarts(now);
        List<StorageSize> periods = new ArrayList<>();
        for (int i = 0; i < starts.size(); i++) {
            long start = starts.get(i);
            // Each period ends where the next one starts, and the last ends now, so it is partial.
            // At 14:20 the hourly scan's last period runs from 14:00 to 14:20.
            long end = i + 1 < starts.size() ? starts.get(i + 1) : now;
            long wifi = deviceBytes(statsManager, ConnectivityManager.TYPE_WIFI, start, end);
            long mobile = deviceBytes(statsManager, ConnectivityManager.TYPE_MOBILE, start, end);
            periods.add(new StorageSize(start, wifi, mobile));
        }
        // The per-app totals cover the whole span at once, from the oldest period start to now.
        long from = starts.isEmpty() ? now : starts.get(0);
        // Keyed by UID; slot 0 of each array holds Wi-Fi bytes and slot 1 mobile bytes.
        SparseArray<long[]> perUid = new SparseArray<>();
        addAppBytes(statsManager, ConnectivityManager.TYPE_WIFI, from, now, perUid, 0);
        addAppBytes(statsManager, ConnectivityManager.TYPE_MOBILE, from, now, perUid, 1);
        PackageManager packageManager = context.getPackageManager();
        ScanResult2 summary = new ScanResult2(0);
        summary.context = context;
        summary.items = new ArrayList<>();
        for (int i = 0; i < perUid.size(); i++) {
            int uid = perUid.keyAt(i);
            long[] bytes = perUid.valueAt(i);
            String[] packages = packageManager.getPackagesForUid(uid);
            // UIDs that map to no package are dropped and add nothing to the summary totals.
            if (packages == null || packages.length == 0) {
                continue;
            }
            // The item is built with the UID's index in perUid, so skipped UIDs leave gaps in
            // these numbers.
            PackageItem item = new PackageItem(i);
            item.uid = uid;
            // A UID shared by several packages lists them all, with one label per package in the
            // same order.
            item.packageNames = new ArrayList<>(Arrays.asList(packages));
            item.appNames = new ArrayList<>();
            for (String packageName : packages) {
                item.appNames.add(label(packageManager, packageName));
            }
            item.cacheBytes = bytes[0];
            item.dataBytes = bytes[1];
            // Wi-Fi plus mobile, for example 300 + 200 = 500.
            item.codeBytes = bytes[0] + bytes[1];
            summary.items.add(item);
            summary.cacheSize += item.cacheBytes;
            summary.dataSize += item.dataBytes;
            summary.totalSize += item.codeBytes;
        }
        // The percentages need the finished totals, hence a second pass. Integer division
        // truncates, so 1 of 3 bytes gives 33 and the shares can sum below 100. A zero total gives
        // 0 instead of dividing.
        for (PackageItem item : summary.items) {
            item.cachePercent = summary.cacheSize == 0 ? 0 : (int) (item.cacheBytes * 100 / summary.cacheSize);
            item.dataPercent = summary.dataSize == 0 ? 0 : (int) (item.dataBytes * 100 / summary.dataSize);
            item.totalPercent = summary.totalSize == 0 ? 0 : (int) (item.codeBytes * 100 / summary.totalSize);
        }
        return new Pair<>(periods, summary);
    }

    private static String label(PackageManager packageManager, String packageName) {
        try {
            // Falls back to the package name when the package manager cannot find the package.
            return packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }

    /** The start of each period, oldest first. */
    public final List<Long> periodStarts(long now) {
        List<Long> starts = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        // Hourly scan: now is truncated to the start of its hour, and the starts step back 23
        // whole hours, giving 24 starts oldest first. At 14:20 they run from 15:00 yesterday to
        // 14:00 today.
        if (scanType == 2) {
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long hour = calendar.getTimeInMillis();
            for (int i = 23; i >= 0; i--) {
                starts.add(hour - i * HOUR);
            }
            return starts;
        }
        // Every other type starts at midnight today and steps back by calendar days.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Type 0 counts the days so far this month, for example 15 on the 15th, giving starts on
        // the 1st through the 15th. Any type other than 0 and 2 takes 30 days, today included.
        int days = scanType == 0 ? calendar.get(Calendar.DAY_OF_MONTH) : 30;
        // Stepping back days - 1 lands on the oldest start, because today itself is the last one.
        calendar.add(Calendar.DAY_OF_MONTH, 1 - days);
        for (int i = 0; i < days; i++) {
            starts.add(calendar.getTimeInMillis());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return starts;
    }

    private static long deviceBytes(NetworkStatsManager statsManager, int networkType, long start, long end) {
        try {
            NetworkStats.Bucket bucket = statsManager.querySummaryForDevice(networkType, null, start, end);
            // Traffic is received plus sent bytes; a null bucket counts as 0.
            return bucket == null ? 0 : bucket.getRxBytes() + bucket.getTxBytes();
        } catch (Exception e) {
            // No usage access, or no such network on this device.
            LOG.error("Fail to query device traffic", e);
            // A failed query counts as 0, so one failing network does not stop the other network
            // or the remaining periods.
            return 0;
        }
    }

    private static void addAppBytes(NetworkStatsManager statsManager, int networkType, long start, long end,
                                    SparseArray<long[]> perUid, int slot) {
        NetworkStats stats = null;
        try {
            stats = statsManager.querySummary(networkType, null, start, end);
            // One Bucket is reused, and getNextBucket overwrites it on each pass.
            NetworkStats.Bucket bucket = new NetworkStats.Bucket();
            while (stats.hasNextBucket()) {
                stats.getNextBucket(bucket);
                long bytes = bucket.getRxBytes() + bucket.getTxBytes();
                // Buckets with no traffic are skipped, so a UID with none on either network never
                // enters perUid.
                if (bytes <= 0) {
                    continue;
                }
                long[] sums = perUid.get(bucket.getUid());
                if (sums == null) {
                    sums = new long[2];
                    perUid.put(bucket.getUid(), sums);
                }
                // A UID can appear in more than one bucket, and each one adds into its slot.
                sums[slot] += bytes;
            }
        } catch (Exception e) {
            // A failure partway through keeps the sums already added for this network.
            LOG.error("Fail to query app traffic", e);
        } finally {
            if (stats != null) {
                // Closed in every case, including after a failed query, once a stats object was
                // obtained.
                stats.close();
            }
        }
    }
}
