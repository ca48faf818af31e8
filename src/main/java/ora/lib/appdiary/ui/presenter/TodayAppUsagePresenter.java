/*
 * Queues a background load task on the high-priority pool for the attached view, but only when
 * FeatureSwitches.isFeature8Enabled passes for the view's context. If the check fails at attach
 * time, hasPendingLoad records the skipped load. Each onViewStart then retries the check, and on
 * the first pass clears the flag so the task is queued once per deferral.
 */
package ora.lib.appdiary.ui.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.callback.PrimaryButtonListener;

import app.analytics.ThreadPools;

import app.diary.alarm.DailyReportScheduler;

import mvp.BasePresenter;

import app.support.FeatureSwitches;

import mvp.BaseView;

import app.contextview.AppView;

public class TodayAppUsagePresenter extends BasePresenter {
    public DailyReportScheduler dataProvider;
    public boolean hasPendingLoad = false;
    public final Handler mainHandler;

    public TodayAppUsagePresenter() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void onViewAttached(BaseView view) {
        AppView appView = (AppView) view;
        // Fetched on every attach, before the feature check, so it is set even when the load is
        // deferred.
        dataProvider = DailyReportScheduler.getInstance(appView.getContext());
        if (!FeatureSwitches.isFeature8Enabled(appView.getContext())) {
            // Retried in onViewStart once the check passes
            hasPendingLoad = true;
            return;
        }
        ThreadPools.highPriorityPool.execute(new PrimaryButtonListener(this, 29));
    }

    @Override
    public final void onViewStart() {
        AppView appView = (AppView) view;
        // Returns quietly when no view is attached or its context is gone, leaving any pending
        // load for a later start.
        if (appView == null) return;
        Context context = appView.getContext();
        if (context == null) return;
        // The flag is cleared before the task is queued, so later starts do not queue it again.
        if (hasPendingLoad && FeatureSwitches.isFeature8Enabled(context)) {
            hasPendingLoad = false;
            ThreadPools.highPriorityPool.execute(new PrimaryButtonListener(this, 29));
        }
    }
}
