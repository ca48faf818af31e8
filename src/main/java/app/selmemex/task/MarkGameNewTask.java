/*
 * Clears the new flag of one game on the GameApp object and in its game_assistant_app row, matched
 * by package and activity name. It then logs completion through the main presenter's logger when a
 * listener is set.
 */
package app.selmemex.task;

import android.content.ContentValues;
import android.content.Context;

import androidx.emoji2.text.i_2;

import app.analytics.Logger2;
import app.selmemex.GameAppManager;
import app.virusscan.AntivirusComponent;

import database.DatabaseHelper;

import ora.lib.selmemex.model.GameApp;
import ora.lib.selmemex.ui.presenter.SelmeMexMainPresenter;

import task.BaseAsyncTask;

public final class MarkGameNewTask extends BaseAsyncTask<Void, Void, Long> {

    public interface MarkNewListener {}

    public MarkNewListener listener;

    public final GameApp game;
    public final GameAppManager manager;

    public MarkGameNewTask(final Context context, final GameApp game) {
        this.game = game;
        manager = GameAppManager.getInstance(context);
    }

    @Override
    public final void onTaskStart() {
        /* Do nothing */
    }

    @Override
    public final Long doTask(final Void[] params) {
        if (game != null) {
            // checked is set to false first, so the is_new value written below is always 0.
            game.checked = false;
            // The update goes straight through the manager's dbHelper open helper. Rows are
            // matched on both package_name and activity_name, so only the entry for this activity
            // changes.
            AntivirusComponent component = this.manager.dbHelper;
            final ContentValues values = new ContentValues();
            values.put("is_new", game.checked ? 1 : 0);
            ((DatabaseHelper) component.openHelper).getWritableDatabase().update("game_assistant_app", values, "package_name=? AND activity_name=?", new String[]{game.packageName, game.activityName});
        }
        // Always returns 0, whether or not a row was updated, so the result carries no status.
        return 0L;
    }

    @Override
    public final void onTaskComplete(final Long result) {
        if (listener != null) {
            // The listener is never called; it only decides whether the completion is logged.
            final long value = result;
            Logger2 logger = SelmeMexMainPresenter.LOG;
            String message = i_2.n("==> onAssistantGameComplete ", value);
            logger.v(message);
        }
    }
}
