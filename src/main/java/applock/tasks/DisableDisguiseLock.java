/*
 * Turns disguise lock off for every locked app. subscribe, as a Maybe source, writes disguise_lock
 * = 0 to all rows of locked_app, sends config change 13 when any row changed, logs and emits the
 * changed-row count. accept, as a consumer, shows a list on DisguiseLockPresenter's view.
 */
package applock.tasks;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.emoji2.text.i_2;

import app.presenter.ItemCallbackView;

import database.DatabaseHelper;

import util.function.Consumer2;

import java.util.List;

import app.applock.AppLockManager;

import app.analytics.Logger2;

import ora.lib.applock.config.ConfigChangeController;
import ora.lib.applock.ui.presenter.DisguiseLockPresenter;

import io.reactivex.MaybeOnSubscribe;

import app.virusscan.AntivirusComponent;

import io.reactivex.MaybeEmitter;

import ads.util.AdUtils;

public final class DisableDisguiseLock implements MaybeOnSubscribe, Consumer2 {
    public final DisguiseLockPresenter presenter;

    public DisableDisguiseLock(DisguiseLockPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        List list = (List) o;
        Logger2 logger = DisguiseLockPresenter.LOG;
        ItemCallbackView view = (ItemCallbackView) presenter.view;
        // Nothing is shown when the view is detached or AdUtils.isEmptyCollection reports the list
        // empty.
        if (view != null && !AdUtils.isEmptyCollection(list)) {
            view.showItems(list);
        }
    }

    @Override
    public final void subscribe(MaybeEmitter callback) {
        AppLockManager appLockManager = presenter.appLockManager;
        AntivirusComponent antivirusComponent = appLockManager.dbHelper;
        // getClass() throws NullPointerException when dbHelper is null, so the task fails before
        // any write.
        antivirusComponent.getClass();
        ContentValues values = new ContentValues();
        values.put("disguise_lock", 0);

        DatabaseHelper databaseHelper = (DatabaseHelper) antivirusComponent.databaseHelper;
        SQLiteDatabase database = databaseHelper.getWritableDatabase();
        // A null where clause updates every row; the result is the number of rows matched, so it
        // is 0 for an empty table.
        int updateCount = database.update("locked_app", values, null, null);
        if (updateCount > 0) {
            ConfigChangeController.sendConfigChanged(13, appLockManager.context);
        }
        String message = i_2.l("Do not disguise lock apps, succeed count: ", updateCount);
        DisguiseLockPresenter.LOG.info(message);
        callback.onSuccess(updateCount);
        callback.onComplete();
    }
}
