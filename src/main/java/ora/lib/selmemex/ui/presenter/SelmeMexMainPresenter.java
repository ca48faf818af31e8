/*
 * Backs the main games screen: it loads the saved games for display, runs MarkGameNewTask for a
 * single game and deletes a set of games, each on the thread pool. Only the load's callback is
 * defined here, and it forwards the list to showGameApps when a view is attached. The mark and
 * delete tasks report to the cache and handler fields instead. onDestroy detaches and cancels the
 * last task started of each of the three kinds.
 */
package ora.lib.selmemex.ui.presenter;

import android.os.AsyncTask;

import io.bidmachine.v0_2;

import java.util.ArrayList;
import java.util.HashSet;

import selmemex.mvp.GameAppRecommendView;
import selmemex.mvp.GameAppSelectView;
import logging.Logger;
import mvp.BasePresenter;
import app.selmemex.task.DeleteGamesTask;
import app.selmemex.task.LoadSavedGamesTask;
import app.selmemex.task.MarkGameNewTask;

import ora.lib.selmemex.model.GameApp;

public class SelmeMexMainPresenter extends BasePresenter<GameAppRecommendView> implements GameAppSelectView {
    public static final app.analytics.Logger2 LOG = app.analytics.Logger2.create(SelmeMexMainPresenter.class);

    public final LoadSavedGamesTask.LoadSavedGamesListener loadCallback = new LoadSavedGamesTask.LoadSavedGamesListener() {
        @Override
        public void onLoadStart(String s) {
            // Only logs the start together with the string the task passes; this screen shows no
            // loading indicator.
            android.support.v4.media.a_2.u("==> onLoadStart: ", s, LOG);
        }

        @Override
        public void onLoadComplete(ArrayList<GameApp> games) {
            LOG.debug("==> onLoadComplete");

            // A detached view drops the result; the list is not kept for later.
            GameAppRecommendView view = SelmeMexMainPresenter.this.view;
            if (view == null) {
                return;
            }

            view.showGameApps(games);
        }
    };

    /**
     * Created once with the argument 10 and passed as the listener of every MarkGameNewTask.
     */
    public final af.h_2 cache = new af.h_2(10);

    /**
     * Created once with this presenter and the argument 19, and passed as the listener of every
     * DeleteGamesTask.
     */
    public final v0_2 handler = new v0_2(this, 19);

    public LoadSavedGamesTask loadTask;

    public MarkGameNewTask updateTask;

    public DeleteGamesTask removeTask;

    @Override
    public final void loadGames() {
        GameAppRecommendView view = this.view;
        if (view == null) {
            return;
        }

        LoadSavedGamesTask task = new LoadSavedGamesTask(view.getContext());
        this.loadTask = task;
        this.loadTask.listener = this.loadCallback;
        this.loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public final void updateGame(GameApp app) {
        GameAppRecommendView view = this.view;
        if (view == null) {
            return;
        }

        // The task receives the view's Context and the game. The field keeps only the newest mark
        // task, so earlier ones can no longer be reached from onDestroy.
        MarkGameNewTask task = new MarkGameNewTask(view.getContext(), app);
        this.updateTask = task;
        this.updateTask.listener = this.cache;
        this.updateTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public final void deleteGames(HashSet<GameApp> apps) {
        GameAppRecommendView view = this.view;
        if (view == null) {
            return;
        }

        // Null or empty input starts nothing; otherwise the set is copied into a new list for the
        // task.
        if ((apps != null) && (!apps.isEmpty())) {
            DeleteGamesTask task = new DeleteGamesTask(view.getContext(), new ArrayList<>(apps));
            this.removeTask = task;
            this.removeTask.listener = this.handler;
            this.removeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public final void onDestroy() {
        // Each of the three tasks is detached and cancelled in turn. A null field means that kind
        // was never started or was already torn down.
        if (this.loadTask != null) {
            this.loadTask.listener = null;
            this.loadTask.cancel(true);
            this.loadTask = null;
        }

        if (this.updateTask != null) {
            this.updateTask.listener = null;
            this.updateTask.cancel(true);
            this.updateTask = null;
        }

        if (this.removeTask != null) {
            this.removeTask.listener = null;
            this.removeTask.cancel(true);
            this.removeTask = null;
        }
    }
}
