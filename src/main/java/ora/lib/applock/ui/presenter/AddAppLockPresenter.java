/*
 * Presenter that builds two kinds of background task for its view: a load of the lockable-app list
 * and an AddAppLockTask for a chosen set of apps. Each task is kept in a field so that cancelTasks
 * can cancel it, detach its callback and forget it.
 */
package ora.lib.applock.ui.presenter;

import app.presenter.BaseContextView;
import app.presenter.CleanableListView;

import io.bidmachine.ads.networks.mraid.g_2;

import java.util.HashSet;

import mvp.BasePresenter;

import app.applock.task.AddAppLockTask;
import app.applock.task.AppLockAppListLoadTask;

public class AddAppLockPresenter extends BasePresenter<BaseContextView> implements CleanableListView {
    public AddAppLockTask searchTask;
    public AppLockAppListLoadTask loadAppsTask;
    /**
     * One callback instance is shared by every AddAppLockTask this presenter creates.
     */
    public final g_2 taskCallback = new g_2(this, 11);

    @Override
    public final void refreshList() {
        BaseContextView baseContextView = this.view;
        // Without an attached view there is no Context to build the task from, so the call does
        // nothing.
        if (baseContextView == null) {
            return;
        }
        this.loadAppsTask = new AppLockAppListLoadTask(baseContextView.getContext());
        androidx.browser.customtabs.b_2.q(this.loadAppsTask, new Void[0]);
    }

    @Override
    public final void showSelected(HashSet hashSet) {
        BaseContextView baseContextView = this.view;
        if (baseContextView == null) {
            return;
        }
        AddAppLockTask task = new AddAppLockTask(baseContextView.getContext(), hashSet);
        this.searchTask = task;
        task.callback = this.taskCallback;
        androidx.browser.customtabs.b_2.q(task, new Void[0]);
    }

    @Override
    public final void cancelTasks() {
        AppLockAppListLoadTask loadTask = this.loadAppsTask;
        if (loadTask != null) {
            loadTask.cancel(true);
            // The callback is cleared after the cancel and the field is nulled, so a second
            // cancelTasks call skips this block.
            this.loadAppsTask.callback = null;
            this.loadAppsTask = null;
        }
        AddAppLockTask lockTask = this.searchTask;
        if (lockTask != null) {
            lockTask.cancel(true);
            this.searchTask.callback = null;
            this.searchTask = null;
        }
    }
}
