/*
 * Deletes a list of games through GameAppManager and then calls the listener's onDeleted.
 */
package app.selmemex.task;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.selmemex.GameAppManager;

import ora.lib.selmemex.model.GameApp;

import task.BaseAsyncTask;

public final class DeleteGamesTask extends BaseAsyncTask<Void, Void, Boolean> {

    public interface DeleteGamesListener {
        void onDeleted();
    }

    public final GameAppManager manager;
    public final List<GameApp> games;

    public DeleteGamesListener listener;

    /**
     * The list is stored as given rather than copied, so changes the caller makes before doTask
     * runs are seen by it.
     */
    public DeleteGamesTask(final Context context, final ArrayList<GameApp> games) {
        this.manager = GameAppManager.getInstance(context);
        this.games = games;
    }

    @Override
    public final void onTaskStart() {
        /* Do nothing */
    }

    @Override
    public final Boolean doTask(final Void[] params) {
        // Null or empty input returns false without touching the manager, so onDeleted is not
        // called. Otherwise true is returned once deleteGames returns, whatever it did.
        if (this.games != null && !this.games.isEmpty()) {
            manager.deleteGames(games);
            return true;
        }
        return false;
    }

    @Override
    public final void onTaskComplete(final Boolean result) {
        if (result) {
            if (listener != null) {
                listener.onDeleted();
            }
        }
    }
}
