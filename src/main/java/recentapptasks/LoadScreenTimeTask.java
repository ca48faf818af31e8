/*
 * Runnable for a background thread. It asks the usage stats service for per-package totals over
 * the period and drops apps with no foreground time or that the usage helper ignores. It labels
 * the rest, sorts them and posts the list to the presenter's LiveData.
 */
package recentapptasks;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.cache.key.TimedCacheKey;
import app.foreground.SystemUtils;

import ora.lib.recentapp.ui.presenter.RecentAppMainPresenter;

/**
 * Loads each app's foreground time in a period, longest first, into the presenter's screen time
 * items. A TimedCacheKey holds the app's label, package and foreground time (ms).
 */
public final class LoadScreenTimeTask implements Runnable {
    public final RecentAppMainPresenter presenter;
    public final long startTime;
    public final long endTime;

    public LoadScreenTimeTask(RecentAppMainPresenter presenter, long startTime, long endTime) {
        this.presenter = presenter;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public void run() {
        List<TimedCacheKey> items = new ArrayList<>();
        // If there is no helper, service or stats, the list stays empty, and the empty list is
        // still sorted and posted.
        if (presenter.usageHelper != null) {
            Context context = presenter.usageHelper.context;
            UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            Map<String, UsageStats> stats = manager == null ? null : manager.queryAndAggregateUsageStats(startTime, endTime);
            if (stats != null) {
                for (UsageStats usage : stats.values()) {
                    String packageName = usage.getPackageName();
                    long foregroundTime = usage.getTotalTimeInForeground();
                    // Only a positive foreground time makes a row, so an app present in the stats
                    // but never on screen is left out.
                    if (foregroundTime > 0 && !presenter.usageHelper.isIgnored(packageName)) {
                        items.add(new TimedCacheKey(SystemUtils.getAppLabel(context, packageName), packageName, foregroundTime));
                    }
                }
            }
        }
        // Descending on timestamp: times of 5, 40 and 12 minutes come out as 40, 12, 5.
        // ArrayList.sort is stable, so equal times keep the map's order.
        items.sort((a, b) -> Long.compare(b.timestamp, a.timestamp));
        // postValue hands the list to the main thread's observers from this background thread.
        presenter.screenTimeItems.postValue(items);
    }
}
