/*
 * Loads installed apps for the add-game screen, drops those already saved as games, sorts the rest
 * and hands them to the view. onTaskStart shows the loading state and onTaskComplete shows the
 * list. Both reach the view through the AddGamePresenter.AppsLoadListener that the listener is
 * cast to.
 */
package app.selmemex.task;

import androidx.browser.customtabs.k_2;

import java.util.ArrayList;
import java.util.Collections;

import app.selmemex.GameAppManager;

import selmemex.mvp.GameAppListView;

import ora.lib.selmemex.model.GameApp;
import ora.lib.selmemex.ui.presenter.AddGamePresenter;

import task.BaseAsyncTask;

public final class LoadInstalledAppsTask extends BaseAsyncTask<Void, Void, LoadInstalledAppsTask.InstalledAppsResult> {
    /**
     * Non-static inner holder for the list produced by doTask; its games field is never null once
     * doTask fills it.
     */
    public final class InstalledAppsResult {
        public ArrayList<GameApp> games;
    }

    public GameAppManager manager;

    /**
     * When set, this must be an AddGamePresenter.AppsLoadListener, because both callbacks cast it
     * to that type.
     */
    public InstalledAppsListener listener;

    @Override
    public final void onTaskStart() {
        if (listener != null) {
            final AddGamePresenter.AppsLoadListener loadListener = (AddGamePresenter.AppsLoadListener) listener;
            k_2.i(new StringBuilder("==> onLoadStart: "), taskName, AddGamePresenter.LOG);
            final GameAppListView view = loadListener.presenter.view;
            if (view != null) {
                view.showLoading();
            }
        }
    }

    @Override
    public final void onTaskComplete(final InstalledAppsResult result) {
        if (listener != null) {
            // result is read without a null check, so doTask must always return an object, which
            // it does.
            final ArrayList<GameApp> games = result.games;
            final AddGamePresenter.AppsLoadListener loadListener = (AddGamePresenter.AppsLoadListener) listener;
            AddGamePresenter.LOG.v("==> onLoadComplete");
            final GameAppListView view = loadListener.presenter.view;
            if (view != null) {
                view.showGameApps(games);
            }
        }
    }

    @Override
    public final InstalledAppsResult doTask(final Void[] params) {
        final ArrayList<GameApp> installedGames = manager.loadInstalled();
        if (installedGames != null) {
            // removeAll relies on GameApp equality, so a saved game drops out only when it equals
            // an installed entry. For example, 10 installed apps with 3 of them saved leaves 7.
            installedGames.removeAll(manager.loadGames());
            // A null list from loadInstalled yields an empty result; sorting requires GameApp
            // to be Comparable.
            Collections.sort(installedGames);
        }
        final InstalledAppsResult result = new InstalledAppsResult();
        result.games = installedGames != null ? installedGames : new ArrayList<GameApp>();
        return result;
    }

    public interface InstalledAppsListener {}
}
