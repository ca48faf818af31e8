/*
 * Presenter that, each time its view starts, builds one InitAppLockLoadTask with the application
 * context and reports results through a single callback it owns. cancelTasks detaches and cancels
 * that task.
 */
package ora.lib.applock.ui.presenter;

import android.content.Context;

import app.presenter.CollectionView;

import mvp.BasePresenter;

import app.applock.task.InitAppLockLoadTask;

public class InitAppLockPresenter extends BasePresenter<CollectionView> {
    /**
     * One callback instance is shared by every InitAppLockLoadTask this presenter builds.
     */
    public final InitAppLockLoadTask.Callback initCallback = new Callback(this);

    public InitAppLockLoadTask initTask;

    /** Hands the loaded and preselected apps of InitAppLockLoadTask back to this presenter's view. */
    public static final class Callback implements InitAppLockLoadTask.Callback {
        public final InitAppLockPresenter presenter;

        public Callback(InitAppLockPresenter presenter) {
            this.presenter = presenter;
        }
    }

    @Override
    public final void cancelTasks() {
        InitAppLockLoadTask task = this.initTask;
        if (task != null) {
            // The callback is cleared before the cancel, so a task completing during cancellation
            // cannot reach the view. Nulling the field makes a repeated call a no-op.
            task.callback = null;
            task.cancel(true);
            this.initTask = null;
        }
    }

    @Override
    public final void onViewStart() {
        CollectionView collectionView = this.view;
        // With no view attached nothing is built, and initTask keeps its previous value.
        if (collectionView != null) {
            Context context = collectionView.getContext();
            InitAppLockLoadTask task = new InitAppLockLoadTask();
            task.mContext = context.getApplicationContext();
            this.initTask = task;
            task.callback = this.initCallback;
            androidx.browser.customtabs.b_2.q(task, new Void[0]);
        }
    }
}
