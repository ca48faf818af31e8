package applock.tasks;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.emoji2.text.i_2;

import contract.DisguiseLockView;

import dbhelper.DatabaseHelper;

import functions.Consumer2;

import java.util.List;

import app.applock.AppLockManager;

import logging.Logger2;

import ora.lib.applock.config.ConfigChangeController;
import ora.lib.applock.ui.presenter.DisguiseLockPresenter;

import reactive.Action;

import app.virusscan.AntivirusComponent;

import task.TaskRunner;

import ads.util.AdUtils;

public final class DisableDisguiseLock implements Action, Consumer2 {
    public final DisguiseLockPresenter presenter;

    public DisableDisguiseLock(DisguiseLockPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        List list = (List) o;
        Logger2 logger = DisguiseLockPresenter.LOG;
        DisguiseLockView view = (DisguiseLockView) presenter.view;
        // An empty list leaves the current items on screen untouched.
        if (view != null && !AdUtils.isEmptyCollection(list)) {
            view.showItems(list);
        }
    }

    @Override
    public final void subscribe(TaskRunner.TaskCallback callback) {
        AppLockManager appLockManager = presenter.appLockManager;
        AntivirusComponent antivirusComponent = appLockManager.dbHelper;
        antivirusComponent.getClass();
        ContentValues values = new ContentValues();
        values.put("disguise_lock", 0);

        DatabaseHelper databaseHelper = (DatabaseHelper) antivirusComponent.databaseHelper;
        SQLiteDatabase database = databaseHelper.getWritableDatabase();
        // Clears the flag on every row, the same table-wide update as enabling.
        int updateCount = database.update("locked_app", values, null, null);
        // Change code 13 is the same one used when enabling, so listeners get no indication of
        // which way the flag went.
        if (updateCount > 0) {
            ConfigChangeController.sendConfigChanged(13, appLockManager.context);
        }
        String message = i_2.l("Do not disguise lock apps, succeed count: ", updateCount);
        DisguiseLockPresenter.LOG.info(message);
        callback.onResult(updateCount);
        callback.onComplete();
    }
}
