/*
 * Turns disguise lock on for every locked app and maps the outcome to a list. subscribe, as a
 * Maybe source, writes disguise_lock = 1 to all rows of locked_app, sends config change 13 when
 * any row changed, then logs and emits the count. apply turns that count into the locked app infos
 * when positive, or an empty list otherwise.
 */
package applock.tasks;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.emoji2.text.i_2;

import database.DatabaseHelper;

import util.function.Mapper;

import java.util.ArrayList;

import app.applock.AppLockManager;

import app.analytics.Logger2;

import ora.lib.applock.config.ConfigChangeController;
import ora.lib.applock.ui.presenter.DisguiseLockPresenter;

import io.reactivex.MaybeOnSubscribe;

import app.virusscan.AntivirusComponent;

import io.reactivex.MaybeEmitter;

public final class EnableDisguiseLock implements Mapper, MaybeOnSubscribe {
    public final DisguiseLockPresenter presenter;

    public EnableDisguiseLock(DisguiseLockPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object o) {
        Integer integer = (Integer) o;
        Logger2 logger = DisguiseLockPresenter.LOG;
        DisguiseLockPresenter presenter = this.presenter;
        presenter.getClass();
        // Example: 4 gives getLockedAppInfos(), and 0 gives a new empty ArrayList.
        if (integer > 0) {
            return presenter.appLockManager.getLockedAppInfos();
        }
        return new ArrayList<>();
    }

    @Override
    public final void subscribe(MaybeEmitter callback) {
        int updateCount;
        AppLockManager appLockManager = presenter.appLockManager;
        AntivirusComponent component = appLockManager.dbHelper;
        // getClass() throws NullPointerException on a null dbHelper before any write.
        component.getClass();
        ContentValues values = new ContentValues();
        values.put("disguise_lock", 1);
        DatabaseHelper db = (DatabaseHelper) component.databaseHelper;
        SQLiteDatabase database = db.getWritableDatabase();
        // With no where clause every row is set, and rows that already hold 1 still count, so
        // updateCount equals the table's row count.
        updateCount = database.update("locked_app", values, null, null);
        // The config change is skipped only when the table is empty, since then no rows changed.
        if (updateCount > 0) {
            ConfigChangeController.sendConfigChanged(13, appLockManager.context);
        }

        String message = i_2.l("Disguise lock apps, succeed count: ", updateCount);
        DisguiseLockPresenter.LOG.info(message);
        callback.onSuccess(updateCount);
        callback.onComplete();

    }
}
