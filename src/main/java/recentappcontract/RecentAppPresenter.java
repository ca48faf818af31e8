/*
 * Contract between the recent apps screen and its presenter. The screen observes three item lists
 * and two period values as LiveData. It changes a period through the setters and asks for a reload
 * through the two load methods, one per tab.
 */
package recentappcontract;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.cache.key.LongRange;
import app.cache.key.TimedCacheKey;
import app.cache.key.VersionedCacheKey;

import mvp.Presenter;

/**
 * The recent apps presenter, as the screen and its two tabs (launches, screen time) use it: each
 * tab picks a period and observes the items loaded for it.
 */
public interface RecentAppPresenter extends Presenter {
    MutableLiveData<List<LongRange>> getAppUsageItems();

    MutableLiveData<List<TimedCacheKey>> getScreenTimeItems();

    MutableLiveData<List<VersionedCacheKey>> getLaunchItems();

    MutableLiveData<Integer> getLaunchPeriod();

    MutableLiveData<Integer> getScreenTimePeriod();

    /** Loads the screen time and app usage of the screen time period. */
    void loadScreenTime();

    /** Loads the launches of the launch period. */
    void loadLaunches();

    void setLaunchPeriod(int period);

    void setScreenTimePeriod(int period);
}
