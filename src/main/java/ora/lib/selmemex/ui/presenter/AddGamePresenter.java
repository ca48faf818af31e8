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

/**
 * Loads installed apps for the user to pick from and adds a chosen app to the game list, reporting
 * results to the attached view.
 */
public class AddGamePresenter extends BasePresenter<GameAppListView> implements GameAppDetailView {
    public static final Logger LOG = Logger.getLogger(AddGamePresenter.class);

    public final LoadInstalledAppsTask.InstalledAppsListener loadListener = new LoadInstalledAppsTask.InstalledAppsListener() {
        @Override
        public void onGameAppLoaded(List<GameApp> detectedApps, List<GameApp> manualSelectedApps) {
            LOG.debug("OnGameAppLoaded");

            // Task results can arrive after the view has detached; they are then dropped.
            GameAppListView view = AddGamePresenter.this.view;
            if (view == null) {
                return;
            }

            view.showGameApps(detectedApps, manualSelectedApps);
        }
    };

    public final AddGameTask.AddGameListener addListener = new AddGameTask.AddGameListener() {
        @Override
        public void onAdded() {
            GameAppListView view = AddGamePresenter.this.view;
            if (view == null) {
                return;
            }

            view.onGameAdded();
        }

        @Override
        public void onFailed() {
            GameAppListView view = AddGamePresenter.this.view;
            if (view == null) {
                return;
            }

            view.onAddGameFailed();
        }
    };

    public LoadInstalledAppsTask loadTask;

    public AddGameTask addTask;

    @Override
    public final void loadInstalledApps() {
        // Without an attached view there is no context, so nothing is started.
        GameAppListView view = this.view;
        if (view == null) {
            return;
        }

        Context context = view.getContext();

        LoadInstalledAppsTask task = new LoadInstalledAppsTask();
        task.gameAppManager = GameAppManager.getInstance(context);
        this.loadTask = task;

        this.loadTask.listener = this.loadListener;
        // Starting a new load replaces the reference to any earlier task without cancelling it.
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
        task.gameAppManager = GameAppManager.getInstance(context);
        task.app = app;
        // Only the latest add task is kept; onDestroy cancels just that one.
        this.addTask = task;

        this.addTask.listener = addListener;
        this.addTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public final void onDestroy() {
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
