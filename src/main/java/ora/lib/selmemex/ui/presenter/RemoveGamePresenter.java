/*
 * Drives the remove-games screen: loadGames runs a task that reads the saved games, and
 * deleteGames runs one that deletes a chosen set, both on the thread pool. The two callback fields
 * turn task events into view calls. The start of a load shows the loading bar, a finished load
 * hands over the list, and a finished delete tells the view. Each callback checks the view again
 * because it may have been detached while the task ran. onDestroy detaches and cancels the latest
 * task of each kind.
 */
package ora.lib.selmemex.ui.presenter;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashSet;

import selmemex.mvp.GameAppManageView;
import selmemex.mvp.GameAppSelectPresenterView;
import logging.Logger;
import mvp.BasePresenter;
import app.selmemex.task.DeleteGamesTask;
import app.selmemex.task.LoadSavedGamesTask;

import ora.lib.selmemex.model.GameApp;

public class RemoveGamePresenter extends BasePresenter<GameAppManageView> implements GameAppSelectPresenterView {
    public static final Logger LOG = Logger.getLogger(RemoveGamePresenter.class);

    public final LoadSavedGamesTask.LoadSavedGamesListener loadCallback = new LoadSavedGamesTask.LoadSavedGamesListener() {
        @Override
        public void onLoadStart(String s) {
            LOG.debug("==> onLoadStart");

            // The view can be detached between starting the task and this callback, so a missing
            // view simply drops the event.
            GameAppManageView view = RemoveGamePresenter.this.view;
            if (view == null) {
                return;
            }

            view.showLoading();
        }

        @Override
        public void onLoadComplete(ArrayList<GameApp> games) {
            LOG.debug("==> onLoadComplete");

            GameAppManageView view = RemoveGamePresenter.this.view;
            if (view == null) {
                return;
            }

            view.showGames(games);
        }
    };

    public final DeleteGamesTask.DeleteGamesListener removeCallback = new DeleteGamesTask.DeleteGamesListener() {
        @Override
        public void onDeleted() {
            GameAppManageView view = RemoveGamePresenter.this.view;
            if (view == null) {
                return;
            }

            view.onGamesDeleted();
        }
    };

    public LoadSavedGamesTask loadTask;

    public DeleteGamesTask removeTask;

    @Override
    public final void loadGames() {
        GameAppManageView view = this.view;
        if (view == null) {
            return;
        }

        // The task is built with the view's Context, so no load starts without an attached view.
        LoadSavedGamesTask task = new LoadSavedGamesTask(view.getContext());
        this.loadTask = task;

        this.loadTask.listener = this.loadCallback;
        this.loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public final void deleteGames(HashSet<GameApp> selectedGame) {
        GameAppManageView view = this.view;
        if (view == null) {
            return;
        }

        // A null or empty selection starts no task and so never reaches onGamesDeleted. Otherwise
        // the set is copied into a new list; for example, three selected games become a
        // three-element list. Later changes to the caller's set therefore do not reach the task.
        if ((selectedGame != null) && (!selectedGame.isEmpty())) {
            DeleteGamesTask task = new DeleteGamesTask(view.getContext(), new ArrayList<>(selectedGame));
            this.removeTask = task;
            this.removeTask.listener = this.removeCallback;
            this.removeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public final void onDestroy() {
        // Clears the listener, then calls cancel(true), then drops the reference, so a second
        // onDestroy finds nothing to cancel.
        if (this.loadTask != null) {
            this.loadTask.listener = null;
            this.loadTask.cancel(true);
            this.loadTask = null;
        }

        if (this.removeTask != null) {
            this.removeTask.listener = null;
            this.removeTask.cancel(true);
            this.removeTask = null;
        }
    }
}
