/*
 * Adds a package to the antivirus_ignore_app table, or removes it, off the main thread, then drops
 * the item from the ignore-list view on success. The add flag picks the direction. app, manager
 * and listener are set by the caller before execution.
 */
package antivirus;

import android.content.ContentValues;

import database.DatabaseHelper;
import antivirus2.IgnoreListManager;
import io.bidmachine.media3.exoplayer.k_2;
import logging.Logger;
import model.IgnoreListItem;
import ora.lib.antivirus.ui.presenter.AntivirusIgnoreListMainPresenter;
import task.BaseAsyncTask;
import app.antivirus.ui.AntivirusIgnoreListView;
import app.virusscan.AntivirusComponent;

public final class ToggleIgnoreTask extends BaseAsyncTask<Void, Void, Boolean> {
  public IgnoreListItem app;
  public boolean add;
  public IgnoreListManager manager;

  @Override public final Boolean runInBackground(Void[] params) {
    if (add) {
      AntivirusComponent dao = manager.dbHelper;
      ContentValues values = new ContentValues();
      values.put("package_name", app.packageName);
      values.put("timestamp", Long.valueOf(System.currentTimeMillis()));
      // SQLiteDatabase.insert returns the new row id, or -1 on error, so success means an id above
      // zero.
      return ((DatabaseHelper) dao.impl).getWritableDatabase()
          .insert("antivirus_ignore_app", null, values) > 0L;
    } else {
      // Counts as success when at least one row with this package name was deleted.
      return ((DatabaseHelper) manager.dbHelper.impl).getReadableDatabase()
          .delete("antivirus_ignore_app", "package_name=?", new String[] {app.packageName}) > 0;
    }
  }

  @Override public final void onTaskFinished(Boolean result) {
    // The item is removed from the view after either a successful add or a successful removal.
    // listener must be a k_2 whose field b holds the presenter, or the casts throw.
    if (listener != null && result) {
      AntivirusIgnoreListMainPresenter presenter =
          (AntivirusIgnoreListMainPresenter) ((k_2) listener).b;
      app.analytics.Logger2 logger = AntivirusIgnoreListMainPresenter.LOG;
      AntivirusIgnoreListView view = presenter.view;
      if (view != null) {
        view.removeItem(app);
      }
    }
  }

  public ToggleListener listener;

  public interface ToggleListener {
  }
}
