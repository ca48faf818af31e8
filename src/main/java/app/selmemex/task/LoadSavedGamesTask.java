/*
 * Reads the saved games from GameAppManager and passes them to a LoadSavedGamesListener, which is
 * told when loading starts and when it ends.
 */
package app.selmemex.task;

import android.content.Context;

import java.util.ArrayList;

import app.selmemex.GameAppManager;

import ora.lib.selmemex.model.GameApp;

import task.BaseAsyncTask;

public final class LoadSavedGamesTask extends BaseAsyncTask<Void, Void, LoadSavedGamesTask.LoadSavedGamesResult> {

    public final GameAppManager manager;

    public interface LoadSavedGamesListener {
        void onLoadComplete(ArrayList<GameApp> games);
        void onLoadStart(String taskName);
    }

    public LoadSavedGamesListener listener;

    public LoadSavedGamesTask(final Context context) {
        manager = GameAppManager.getInstance(context);
    }

    public static final class LoadSavedGamesResult {
        public ArrayList<GameApp> games;
    }

    /**
     * This callback reports onLoadStart at start, before any load runs; listeners see that call on
     * every run.
     */
    @Override
    public final void onTaskStart() {
        if (listener != null) {
            listener.onLoadStart(taskName);
        }
    }

    @Override
    public final void onTaskComplete(final LoadSavedGamesResult result) {
        if (listener != null) {
            // The list reaches the listener exactly as loadGames returned it, with no copy,
            // filtering or sorting.
            listener.onLoadComplete(result.games);
        }
    }

    @Override
    public final LoadSavedGamesResult doTask(final Void[] params) {
        final ArrayList<GameApp> games = manager.loadGames();
        final LoadSavedGamesResult result = new LoadSavedGamesResult();
        result.games = games;
        return result;
    }
}
