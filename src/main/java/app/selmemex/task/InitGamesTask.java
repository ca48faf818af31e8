/*
 * Seeds the saved games with the manager's initial games, then records in the "game_assistant"
 * preferences that seeding ran and whether any games were found. doTask adds each game from
 * getInitGames. onTaskComplete reaches a Context through the listener's presenter view, so the
 * flags are written only when a listener, a view and a context are all present.
 */
package app.selmemex.task;

import android.content.Context;
import android.content.SharedPreferences;

import io.bidmachine.ads.networks.gam_dynamic.s_2;

import java.util.ArrayList;

import app.selmemex.GameAppManager;
import app.ui.callback.LoadingView;

import ora.lib.selmemex.model.GameApp;

import phone.master.ui.presenter.MainPresenter;

import mvp.BasePresenter;

import task.BaseAsyncTask;

public final class InitGamesTask extends BaseAsyncTask<Void, Void, Boolean> {

    public interface InitGamesListener {}

    public GameAppManager manager;
    public InitGamesListener listener;

    @Override
    public final Boolean doTask(final Void[] params) {
        // Each game is added on its own, and the result reflects the size of the returned list,
        // not how many adds succeeded.
        ArrayList<GameApp> games = manager.getInitGames();
        for (final GameApp game : games) {
            manager.addGame(game);
        }
        return games.size() > 0;
    }

    @Override
    public final void onTaskComplete(final Boolean success) {
        if (listener != null) {
            final boolean hasGames = success;
            // The listener is cast to s_2 and its b field to MainPresenter, and that presenter's
            // view must be a LoadingView.
            final BasePresenter presenter = (MainPresenter) ((s_2) listener).b;
            final LoadingView view = (LoadingView) presenter.view;
            if (view != null) {
                final Context context = view.getContext();
                if (context != null) {
                    final SharedPreferences preferences = context.getSharedPreferences("game_assistant", 0);
                    final SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
                    if (editor != null) {
                        // should_init_games is cleared even when no games were found.
                        editor.putBoolean("should_init_games", false);
                        editor.apply();
                    }
                    if (hasGames) {
                        MainPresenter.LOG.v("==> Has Init Games");
                        // has_init_games is set only when the list was non-empty and is never
                        // reset to false here.
                        final SharedPreferences initPreferences = context.getSharedPreferences("game_assistant", 0);
                        final SharedPreferences.Editor initEditor = initPreferences == null ? null : initPreferences.edit();
                        if (initEditor != null) {
                            initEditor.putBoolean("has_init_games", true);
                            initEditor.apply();
                        }
                    }
                }
            }
        }
    }
}
