package ora.lib.recentapp.ui.presenter;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.t_2;

import com.unity3d.services.ads.gmascar.managers.a_2;

import app.analytics.ThreadPools;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import mvppresenter.BasePresenter;

import mvpview.BaseView;

import recentappcontract.RecentAppPresenter;
import recentappcontract.RecentAppView;

import app.cache.key.LongRange;
import app.cache.key.TimedCacheKey;
import app.cache.key.VersionedCacheKey;

import recentapptasks.LoadAppUsageTask;
import recentapptasks.LoadScreenTimeTask;

import recentappusage.UsageHelper;

public class RecentAppMainPresenter extends BasePresenter implements RecentAppPresenter {
    public final t_2<List<VersionedCacheKey>> launchItems;
    public final t_2<Integer> launchPeriod;
    public final t_2<List<TimedCacheKey>> screenTimeItems;
    public final t_2<Integer> screenTimePeriod;
    public final t_2<List<LongRange>> appUsageItems;

    public UsageHelper usageHelper;

    public RecentAppMainPresenter() {
        // Both period filters start at 2 and are shared through the getters below, so observers
        // see the same values.
        Integer num = 2;
        this.launchPeriod = new t_2<>(num);
        this.screenTimePeriod = new t_2<>(num);
        this.launchItems = new t_2<>(Collections.emptyList());
        this.screenTimeItems = new t_2<>(Collections.emptyList());
        this.appUsageItems = new t_2<>(Collections.emptyList());
    }

    @Override
    public final void attachView(BaseView view) {
        RecentAppView recentAppView = (RecentAppView) view;
        // A new UsageHelper is built on every attach, bound to the attaching view's context.
        this.usageHelper = new UsageHelper(recentAppView.getContext());
    }

    @Override
    public final t_2<List<LongRange>> getAppUsageItems() {
        return this.appUsageItems;
    }

    @Override
    public final t_2<List<TimedCacheKey>> getScreenTimeItems() {
        return this.screenTimeItems;
    }

    @Override
    public final void loadScreenTime() {
        Object value = this.screenTimePeriod.e;
        // LiveData.k marks a value that was never set. It is turned into null before the time
        // range is worked out.
        Pair<Long, Long> timeRange = UsageHelper.getTimeRange((Integer) (value == LiveData.k ? null : value));
        long startTime = ((Long) timeRange.first).longValue();
        long endTime = ((Long) timeRange.second).longValue();
        ThreadPoolExecutor mainThreadPool = ThreadPools.highPriorityPool;
        // Screen time and app usage load in parallel over the same start and end times, so their
        // results line up in range.
        mainThreadPool.execute(new LoadScreenTimeTask(this, startTime, endTime));
        mainThreadPool.execute(new LoadAppUsageTask(this, startTime, endTime));
    }

    @Override
    public final void loadLaunches() {
        Object value = this.launchPeriod.e;
        // The launch range is taken from launchPeriod, separately from the screen time period.
        Pair<Long, Long> pair = UsageHelper.getTimeRange((Integer) (value == LiveData.k ? null : value));
        ThreadPools.highPriorityPool.execute(new a_2(22, this, pair));
    }

    @Override
    public final void setLaunchPeriod(int i) {
        // This sets the period synchronously, so it has to be called on the main thread. It does
        // not reload; loadLaunches must still be called.
        this.launchPeriod.j(i);
    }

    @Override
    public final void setScreenTimePeriod(int i) {
        this.screenTimePeriod.j(i);
    }

    @Override
    public final t_2<List<VersionedCacheKey>> getLaunchItems() {
        return this.launchItems;
    }

    @Override
    public final t_2<Integer> getLaunchPeriod() {
        return this.launchPeriod;
    }

    @Override
    public final t_2<Integer> getScreenTimePeriod() {
        return this.screenTimePeriod;
    }
}
