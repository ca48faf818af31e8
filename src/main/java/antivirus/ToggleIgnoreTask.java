package antivirus;

import android.content.ContentValues;

import db.DatabaseHelper;
import ignorelist.IgnoreListManager;
import io.bidmachine.media3.exoplayer.k_2;
import logging.Logger;
import model.IgnoreListItem;
import ora.lib.antivirus.ui.presenter.AntivirusIgnoreListMainPresenter;
import task.BaseAsyncTask;
import views.AntivirusIgnoreListView;
import app.virusscan.AntivirusComponent;

public final class ToggleIgnoreTask extends BaseAsyncTask<Void, Void, Boolean> {
  public IgnoreListItem app;
  public boolean add;
  public IgnoreListManager manager;

  @Override public final Boolean runInBackground(Void[] params) {
    if (add) {
      AntivirusComponent dao = manager.dao;
      ContentValues values = new ContentValues();
      values.put("package_name", app.packageName);
      values.put("timestamp", Long.valueOf(System.currentTimeMillis()));
      return ((DatabaseHelper) dao.impl).getWritableDatabase()
          .insert("antivirus_ignore_app", null, values) > 0L;
    } else {
      return ((DatabaseHelper) manager.dao.impl).getReadableDatabase()
          .delete("antivirus_ignore_app", "package_name=?", new String[] {app.packageName}) > 0;
    }
  }

  @Override public final void onTaskFinished(Boolean result) {
    if (listener != null && result) {
      AntivirusIgnoreListMainPresenter presenter =
          (AntivirusIgnoreListMainPresenter) ((k_2) listener).b;
      Logger logger = AntivirusIgnoreListMainPresenter.logger;
      AntivirusIgnoreListView view = presenter.view;
      if (view != null) {
        view.onAppToggled(app);
      }
    }
  }

  public ToggleListener listener;

  public interface ToggleListener {
  }
}
