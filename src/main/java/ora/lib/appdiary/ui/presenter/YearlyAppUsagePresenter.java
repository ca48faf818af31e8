/*
 * Same deferred-load flow as the daily presenter, but the task queued on the high-priority pool is
 * UiActionTask(this, 3). The load runs from onViewAttached when FeatureSwitches.isFeature8Enabled
 * passes. Otherwise hasPendingLoad is set and each onViewStart retries until the check passes,
 * then clears the flag.
 */
package ora.lib.appdiary.ui.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.analytics.ThreadPools;

import app.diary.alarm.DailyReportScheduler;

import mvp.BasePresenter;

import app.support.FeatureSwitches;

import app.mivenix.UiActionTask;

import mvp.BaseView;

import app.contextview.AppView;

public class YearlyAppUsagePresenter extends BasePresenter {
    public DailyReportScheduler dataProvider;
    public boolean hasPendingLoad = false;
    public final Handler mainHandler;

    public YearlyAppUsagePresenter() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void onViewAttached(BaseView view) {
        AppView appView = (AppView) view;
        // Assigned before the feature check, so it is available whether or not the load runs now.
        dataProvider = DailyReportScheduler.getInstance(appView.getContext());
        if (!FeatureSwitches.isFeature8Enabled(appView.getContext())) {
            // Retried in onViewStart once the check passes
            hasPendingLoad = true;
            return;
        }
        ThreadPools.highPriorityPool.execute(new UiActionTask(this, 3));
    }

    @Override
    public final void onViewStart() {
        AppView appView = (AppView) view;
        // Nothing happens without an attached view or a context; the pending flag stays set for
        // the next start.
        if (appView == null) return;
        Context context = appView.getContext();
        if (context == null) return;
        // Clearing hasPendingLoad first keeps one deferred load from being queued twice.
        if (hasPendingLoad && FeatureSwitches.isFeature8Enabled(context)) {
            hasPendingLoad = false;
            ThreadPools.highPriorityPool.execute(new UiActionTask(this, 3));
        }
    }
}
