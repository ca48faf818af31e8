/*
 * Adds one game through GameAppManager in doTask and, when that succeeds, removes the game from
 * the add-game list view.
 */
package app.selmemex.task;

import app.selmemex.GameAppManager;

import selmemex.mvp.GameAppListView;

import ora.lib.selmemex.model.GameApp;
import ora.lib.selmemex.ui.presenter.AddGamePresenter;

import task.BaseAsyncTask;

public final class AddGameTask extends BaseAsyncTask<Void, Void, Boolean> {

    public interface AddGameListener {}

    public AddGameListener listener;

    public GameApp game;
    public GameAppManager gameManager;

    @Override
    public final void onTaskStart() {
        /* Do nothing */
    }

    @Override
    public final Boolean doTask(final Void[] params) {
        // A null game skips the manager and reports false, so nothing is removed from the view.
        if (game != null) {
            return gameManager.addGame(this.game);
        }
        return false;
    }

    @Override
    public final void onTaskComplete(final Boolean result) {
        if (result) {
            if (listener != null) {
                // The listener must be an AddGamePresenter.AddTaskListener, since any other
                // implementation throws ClassCastException at this cast.
                final GameAppListView view = ((AddGamePresenter.AddTaskListener) listener).presenter.view;
                if (view != null) {
                    view.removeGameApp(game);
                }
            }
        }
    }
}
