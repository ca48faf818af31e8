/*
 * Presenter holding LiveData for the recent-app screens: two selected periods, both starting at 2,
 * and three item lists that start empty. Each load reads the matching period, turns it into a
 * start/end pair through UsageHelper.getTimeRange, and passes this presenter plus that range to
 * tasks on the high-priority pool, which gives them access to these public fields. attachView
 * builds a UsageHelper from the view's context.
 */
package ora.lib.recentapp.ui.presenter;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.unity3d.services.ads.gmascar.managers.a_2;

import app.analytics.ThreadPools;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import mvp.BasePresenter;

import mvp.BaseView;

import recentappcontract.RecentAppPresenter;
import recentappcontract.RecentAppView;

import app.cache.key.LongRange;
import app.cache.key.TimedCacheKey;
import app.cache.key.VersionedCacheKey;

import recentapptasks.LoadAppUsageTask;
import recentapptasks.LoadScreenTimeTask;

import usage.UsageHelper;

public class RecentAppMainPresenter extends BasePresenter implements RecentAppPresenter {
    public final MutableLiveData<List<VersionedCacheKey>> launchItems;
    public final MutableLiveData<Integer> launchPeriod;
    public final MutableLiveData<List<TimedCacheKey>> screenTimeItems;
    public final MutableLiveData<Integer> screenTimePeriod;
    public final MutableLiveData<List<LongRange>> appUsageItems;

    public UsageHelper usageHelper;

    public RecentAppMainPresenter() {
        Integer num = 2;
        this.launchPeriod = new MutableLiveData<>(num);
        this.screenTimePeriod = new MutableLiveData<>(num);
        this.launchItems = new MutableLiveData<>(Collections.emptyList());
        this.screenTimeItems = new MutableLiveData<>(Collections.emptyList());
        this.appUsageItems = new MutableLiveData<>(Collections.emptyList());
    }

    @Override
    public final void attachView(BaseView view) {
        RecentAppView recentAppView = (RecentAppView) view;
        this.usageHelper = new UsageHelper(recentAppView.getContext());
    }

    @Override
    public final MutableLiveData<List<LongRange>> getAppUsageItems() {
        return this.appUsageItems;
    }

    @Override
    public final MutableLiveData<List<TimedCacheKey>> getScreenTimeItems() {
        return this.screenTimeItems;
    }

    @Override
    public final void loadScreenTime() {
        // The period starts at 2 and the setter takes a primitive int, so through this class it
        // never holds null.
        Object value = this.screenTimePeriod.getValue();
        Pair<Long, Long> timeRange = UsageHelper.getTimeRange((Integer) value);
        long startTime = ((Long) timeRange.first).longValue();
        long endTime = ((Long) timeRange.second).longValue();
        ThreadPoolExecutor mainThreadPool = ThreadPools.highPriorityPool;
        // Both tasks get the same range, so screen time and app usage cover one period; they run
        // independently on the pool and may finish in either order.
        mainThreadPool.execute(new LoadScreenTimeTask(this, startTime, endTime));
        mainThreadPool.execute(new LoadAppUsageTask(this, startTime, endTime));
    }

    @Override
    public final void loadLaunches() {
        Object value = this.launchPeriod.getValue();
        Pair<Long, Long> pair = UsageHelper.getTimeRange((Integer) value);
        ThreadPools.highPriorityPool.execute(new a_2(22, this, pair));
    }

    @Override
    public final void setLaunchPeriod(int i) {
        // MutableLiveData.setValue must run on the main thread; this method only stores the value
        // and starts no load itself, so a load call has to follow to fetch data for the new
        // period.
        this.launchPeriod.setValue(i);
    }

    @Override
    public final void setScreenTimePeriod(int i) {
        this.screenTimePeriod.setValue(i);
    }

    @Override
    public final MutableLiveData<List<VersionedCacheKey>> getLaunchItems() {
        return this.launchItems;
    }

    @Override
    public final MutableLiveData<Integer> getLaunchPeriod() {
        return this.launchPeriod;
    }

    @Override
    public final MutableLiveData<Integer> getScreenTimePeriod() {
        return this.screenTimePeriod;
    }
}
