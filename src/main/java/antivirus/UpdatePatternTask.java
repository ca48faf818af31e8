/*
 * Fetches the newest virus pattern in the background, stores it when it is newer than the local
 * copy, and reports the outcome to a pattern-update view. A failed fetch becomes a status-2
 * CleanItem. A status-0 result with a higher versionCode writes its version code, name and date
 * into the "virus_scan" preferences, then saves the pattern, encrypted, into the antivirus_pattern
 * table. onTaskFinished records the check time, cancels a notification and picks the view state
 * from the status. listener must be a VirusPatternUpdatePresenter.PatternUpdateListener.
 */
package antivirus;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

import analytics.AnalyticsTracker;
import crypto.CryptoUtils;
import database.DatabaseHelper;
import model.AntivirusPattern;
import app.notification3.NotificationManagerHelper;
import ora.lib.antivirus.ui.presenter.VirusPatternUpdatePresenter;
import app.data.model.CleanItem;
import task.BaseAsyncTask;
import updater.PatternUpdater;
import app.antivirus.ui.PatternUpdateView;
import app.virusscan.AntivirusComponent;
import app.virusscan.VirusScanner;

public final class UpdatePatternTask extends BaseAsyncTask<Void, Void, CleanItem> {
  public PatternListener listener;
  public final AntivirusComponent engine;

  public UpdatePatternTask(Context context) {
    this.engine = AntivirusComponent.getInstance(context);
  }

  @Override public final CleanItem runInBackground(Void[] params) {
    VirusScanner scanner = (VirusScanner) engine.impl;
    PatternUpdater updater = scanner.patternUpdater;
    Cursor cursor = null;
    CleanItem result;
    try {
      // Any exception is turned into a CleanItem with status 2, so onTaskFinished shows the failed
      // state and the task does not crash.
      result = updater.client.fetchLatest();
    } catch (Exception e) {
      PatternUpdater.logger.error(null, e);
      result = new CleanItem();
      result.status = 2;
    }
    if (result != null && result.status == 0) {
      Context context = scanner.context;
      SharedPreferences prefs = context.getSharedPreferences("virus_scan", 0);
      // A missing preference counts as version 0, so any fetched version above 0 is stored the
      // first time.
      int currentVersion = prefs == null ? 0 : prefs.getInt("pattern_version_code", 0);
      int versionCode = result.versionCode;
      // An equal or lower version skips every write, yet the status-0 result still reaches
      // onTaskFinished. Example: stored 5 and fetched 5 writes nothing.
      if (versionCode > currentVersion) {
        SharedPreferences codePrefs = context.getSharedPreferences("virus_scan", 0);
        SharedPreferences.Editor codeEditor;
        if (codePrefs == null) {
          codeEditor = null;
        } else {
          codeEditor = codePrefs.edit();
        }
        if (codeEditor != null) {
          // Each of the three values is saved through its own editor with apply, which writes
          // asynchronously.
          codeEditor.putInt("pattern_version_code", versionCode);
          codeEditor.apply();
        }
        SharedPreferences namePrefs = context.getSharedPreferences("virus_scan", 0);
        SharedPreferences.Editor nameEditor;
        if (namePrefs == null) {
          nameEditor = null;
        } else {
          nameEditor = namePrefs.edit();
        }
        if (nameEditor != null) {
          nameEditor.putString("pattern_version_name", result.versionName);
          nameEditor.apply();
        }
        SharedPreferences datePrefs = context.getSharedPreferences("virus_scan", 0);
        SharedPreferences.Editor dateEditor;
        if (datePrefs == null) {
          dateEditor = null;
        } else {
          dateEditor = datePrefs.edit();
        }
        if (dateEditor != null) {
          dateEditor.putLong("pattern_version_date", result.versionDate);
          dateEditor.apply();
        }
        AntivirusComponent patternDao = scanner.patternDao;
        SQLiteDatabase readableDatabase = ((DatabaseHelper) patternDao.impl).getReadableDatabase();
        AntivirusPattern existing;
        try {
          // Only the first row is read, and its _id decides whether the new pattern updates that
          // row or goes into a new row.
          cursor = readableDatabase.query("antivirus_pattern", null, null, null, null, null, null);
          if (cursor != null && cursor.moveToFirst()) {
            byte[] blob = cursor.getBlob(cursor.getColumnIndex("pattern"));
            long upgradeTime = cursor.getLong(cursor.getColumnIndex("upgrade_time"));
            existing = new AntivirusPattern(upgradeTime, blob);
            existing.id = cursor.getInt(cursor.getColumnIndex("_id"));
            byte[] encrypted = existing.data;
            SecretKey key = CryptoUtils.getKey("PATTERN_KEY_PLACEHOLDER");
            byte[] decrypted;
            // A null key or a cipher failure leaves the decrypted data null, and the record is
            // still used for its row id.
            if (key != null) {
              try {
                Cipher cipher = Cipher.getInstance("DES");
                cipher.init(Cipher.DECRYPT_MODE, key);
                decrypted = cipher.doFinal(encrypted);
              } catch (Exception e) {
                CryptoUtils.logger.error(e.getMessage(), e);
                decrypted = null;
              }
            } else {
              decrypted = null;
            }
            existing.data = decrypted;
          } else {
            existing = null;
          }
        } finally {
          if (cursor != null) {
            cursor.close();
          }
        }
        // Store the new pattern encrypted, replacing the existing record if there is one.
        byte[] bytes = result.pattern.getBytes();
        long now = System.currentTimeMillis();
        Object helper = patternDao.impl;
        // With no row the pattern is inserted. Otherwise the row with the _id read above is
        // overwritten, so repeated updates reuse that same row.
        if (existing == null) {
          ContentValues values = new ContentValues();
          values.put("pattern", CryptoUtils.encrypt(bytes));
          values.put("upgrade_time", Long.valueOf(now));
          ((DatabaseHelper) helper).getWritableDatabase().insert("antivirus_pattern", null, values);
        } else {
          String[] args = new String[1];
          long id = existing.id;
          ContentValues values = new ContentValues();
          values.put("pattern", CryptoUtils.encrypt(bytes));
          values.put("upgrade_time", Long.valueOf(now));
          SQLiteDatabase writableDatabase = ((DatabaseHelper) helper).getWritableDatabase();
          args[0] = String.valueOf(id);
          writableDatabase.update("antivirus_pattern", values, "_id=?", args);
        }
      }
    }
    return result;
  }

  @Override public final void onTaskStarted() {
    if (listener != null) {
      PatternUpdateView view = (PatternUpdateView) ((VirusPatternUpdatePresenter.PatternUpdateListener) listener).presenter.view;
      if (view != null) {
        view.showUpdatingState();
      }
    }
  }

  @Override public final void onTaskFinished(CleanItem result) {
    if (listener != null) {
      PatternUpdateView view = (PatternUpdateView) ((VirusPatternUpdatePresenter.PatternUpdateListener) listener).presenter.view;
      if (view != null) {
        Context context = view.getContext();
        long now = System.currentTimeMillis();
        // The check time is stored whatever the outcome, failures included.
        SharedPreferences prefs = context.getSharedPreferences("virus_scan", 0);
        SharedPreferences.Editor editor;
        if (prefs == null) {
          editor = null;
        } else {
          editor = prefs.edit();
        }
        if (editor != null) {
          editor.putLong("last_check_virus_pattern_update_time", now);
          editor.apply();
        }
        // The notification with this id is cleared before the view state changes.
        NotificationManagerHelper.getInstance(view.getContext()).cancelNotification(191120);
        // Status 0: updated, 1: already up to date, anything else: failed.
        if (result != null) {
          // Going by the code, a null result or status 2 shows the failed state. Any status other
          // than 0, 1 or 2 returns without touching the view.
          int status = result.status;
          if (status != 2) {
            if (status == 1) {
              view.onNoNeedUpdate();
              AnalyticsTracker.getInstance().logEvent("virus_pattern_upgrade_no_need", null);
              return;
            }
            if (status == 0) {
              view.startUpdateProgress();
              AnalyticsTracker.getInstance().logEvent("virus_pattern_upgrade_complete", null);
            }
            return;
          }
        }
        view.showUpdateFailedState();
        AnalyticsTracker.getInstance().logEvent("virus_pattern_upgrade_error", null);
      }
    }
  }

  public interface PatternListener {
  }
}
