/*
 * Runnable meant for a background thread. It reads the system's usage events between startTime and
 * endTime and keeps only moves to the foreground. It turns each switch to a different, non-ignored
 * app into one launch entry, then posts the list to the presenter's LiveData.
 */
package recentapptasks;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.cache.key.LongRange;

import ora.lib.recentapp.ui.presenter.RecentAppMainPresenter;

/**
 * Loads the app launches in a period, in time order, into the presenter's app usage items: one
 * LongRange per launch, holding its time and a count of one, for the screen time chart to group.
 */
public final class LoadAppUsageTask implements Runnable {
    public final RecentAppMainPresenter presenter;
    public final long startTime;
    public final long endTime;

    public LoadAppUsageTask(RecentAppMainPresenter presenter, long startTime, long endTime) {
        this.presenter = presenter;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public void run() {
        List<LongRange> launches = new ArrayList<>();
        // With no usage helper or no usage stats service, an empty list is still posted, so
        // observers always get a value.
        if (presenter.usageHelper != null) {
            Context context = presenter.usageHelper.context;
            UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            UsageEvents events = manager == null ? null : manager.queryEvents(startTime, endTime);
            String lastPackage = null;
            while (events != null && events.hasNextEvent()) {
                // A fresh Event is made each time round, since getNextEvent fills in the one it is
                // given.
                UsageEvents.Event event = new UsageEvents.Event();
                // Events that fail to read, and every type other than a move to the foreground,
                // are skipped and leave lastPackage untouched.
                if (!events.getNextEvent(event) || event.getEventType() != UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    continue;
                }
                String packageName = event.getPackageName();
                // Moving between screens of one app is not a new launch.
                if (!packageName.equals(lastPackage) && !presenter.usageHelper.isIgnored(packageName)) {
                    launches.add(new LongRange(event.getTimeStamp(), 1));
                }
                lastPackage = packageName;
            }
        }
        // postValue is used because run executes off the main thread; LiveData delivers the list
        // to observers on the main thread.
        presenter.appUsageItems.postValue(launches);
    }
}
