package ora.lib.applock.ui.presenter;

import android.content.Context;

import app.presenter.CollectionView;

import mvp.BasePresenter;

import tasks.InitAppLockTask;

/**
 * Starts the app lock initialisation task when the view starts.
 */
public class InitAppLockPresenter extends BasePresenter<CollectionView> {
    public final InitAppLockTask.Listener initCallback = new InitAppLockTask.Listener() {
    };

    public InitAppLockTask initTask;

    @Override
    public final void cancelTasks() {
        InitAppLockTask task = this.initTask;
        // The task is detached, cancelled and cleared so a late result is ignored.
        if (task != null) {
            task.listener = null;
            task.cancel(true);
            this.initTask = null;
        }
    }

    @Override
    public final void onViewStart() {
        CollectionView collectionView = this.view;
        // Without a view no task is started.
        if (collectionView != null) {
            Context context = collectionView.getContext();
            InitAppLockTask task = new InitAppLockTask();
            // The application context is used so the task does not keep the screen alive.
            task.context = context.getApplicationContext();
            this.initTask = task;
            task.listener = this.initCallback;
            androidx.browser.customtabs.b_2.q(task, new Void[0]);
        }
    }
}
