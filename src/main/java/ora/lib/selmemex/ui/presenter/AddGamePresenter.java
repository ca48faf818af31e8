/*
 * Runs the add-game screen's background work. loadInstalledApps starts a task that reads installed
 * apps through GameAppManager, and addGame starts a task that adds one GameApp. Each task gets one
 * of the two listener objects created with the presenter. The presenter keeps the latest task of
 * each kind so that onDestroy can detach and cancel it. Both entry points do nothing when no view
 * is attached, because the view supplies the Context.
 */
package ora.lib.selmemex.ui.presenter;

import android.content.Context;

import android.os.AsyncTask;

import java.util.List;

import selmemex.mvp.GameAppDetailView;
import selmemex.mvp.GameAppListView;
import logging.Logger;
import app.selmemex.GameAppManager;
import mvp.BasePresenter;
import app.selmemex.task.AddGameTask;
import app.selmemex.task.LoadInstalledAppsTask;

import ora.lib.selmemex.model.GameApp;

public class AddGamePresenter extends BasePresenter<GameAppListView> implements GameAppDetailView {
    public static final Logger LOG = Logger.getLogger(AddGamePresenter.class);

    /**
     * The tasks report straight to this presenter's view: the load task shows the apps, and the add
     * task takes the added app off the list.
     */
    public static final class AppsLoadListener implements LoadInstalledAppsTask.InstalledAppsListener {
        public final AddGamePresenter presenter;

        public AppsLoadListener(AddGamePresenter presenter) {
            this.presenter = presenter;
        }
    }

    public static final class AddTaskListener implements AddGameTask.AddGameListener {
        public final AddGamePresenter presenter;

        public AddTaskListener(AddGamePresenter presenter) {
            this.presenter = presenter;
        }
    }

    /**
     * Created once per presenter and reused by every task it starts, so all of them report to the
     * same presenter.
     */
    public final AppsLoadListener loadListener = new AppsLoadListener(this);

    public final AddTaskListener addListener = new AddTaskListener(this);

    public LoadInstalledAppsTask loadTask;

    public AddGameTask addTask;

    @Override
    public final void loadInstalledApps() {
        // Read once into a local so that the null check and getContext use the same view.
        GameAppListView view = this.view;
        if (view == null) {
            return;
        }

        Context context = view.getContext();

        LoadInstalledAppsTask task = new LoadInstalledAppsTask();
        task.manager = GameAppManager.getInstance(context);
        // Replaces any earlier load task in the field; only the most recent one is reached by
        // onDestroy.
        this.loadTask = task;

        this.loadTask.listener = this.loadListener;
        // THREAD_POOL_EXECUTOR lets this task run alongside others instead of queuing behind them
        // on AsyncTask's serial default executor.
        this.loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public final void addGame(GameApp app) {
        GameAppListView view = this.view;
        if (view == null) {
            return;
        }

        Context context = view.getContext();
        AddGameTask task = new AddGameTask();
        task.gameManager = GameAppManager.getInstance(context);
        task.game = app;
        this.addTask = task;

        this.addTask.listener = addListener;
        this.addTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public final void onDestroy() {
        // For each task, the listener is cleared before cancel(true), so the task no longer holds
        // a reference back to this presenter. cancel(true) may also interrupt the worker thread.
        if (this.loadTask != null) {
            this.loadTask.listener = null;
            this.loadTask.cancel(true);
            this.loadTask = null;
        }

        if (this.addTask != null) {
            this.addTask.listener = null;
            this.addTask.cancel(true);
            this.addTask = null;
        }
    }
}
