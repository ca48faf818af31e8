/*
 * Removes rows from the "locked_app" table whose packages are no longer installed. It reads all
 * locked package names from the cursor, keeps those that SystemUtils reports as not installed, and
 * deletes them one by one by package_name. If at least one row was deleted, it sends config change
 * 4 to the monitor service. It returns early when nothing is locked or when every locked app is
 * still installed.
 */
package ora.lib.applock.service;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import androidx.emoji2.text.i_2;

import ads.util.AdUtils;

import app.analytics.Logger2;

import app.applock.AppLockManager;

import app.foreground.SystemUtils;

import support.BaseJobIntentService;

import ora.lib.applock.config.ConfigChangeController;

import database.DatabaseHelper;

import java.util.ArrayList;
import java.util.Iterator;

public class CleanLockedAppDBJobIntentService extends BaseJobIntentService {

    public static final Logger2 LOG = Logger2.create(CleanLockedAppDBJobIntentService.class);


    @Override
    public final void handleWork(Intent intent) {
        Context applicationContext = getApplicationContext();
        AppLockManager appLockManager = AppLockManager.getInstance(applicationContext);
        ArrayList<String> arrayList = new ArrayList<>();
        Cursor cursor = appLockManager.dbHelper.queryLockedApps();
        int lockedPackageNameCol = cursor.getColumnIndex("package_name");
        cursor.getColumnIndex("disguise_lock");
        try {
            if(cursor.moveToFirst()) {
                do {
                    arrayList.add(cursor.getString(lockedPackageNameCol));
                } while(cursor.moveToNext());
            }
        } catch(Throwable th) {
            try {
                cursor.close();
            } catch(Throwable th3) {
                th.addSuppressed(th3);
            }
            throw th;
        }
        cursor.close();
        if(AdUtils.isEmptyCollection(arrayList)) {
            return;
        }
        ArrayList<String> arrayList2 = new ArrayList<>();
        for(String str : arrayList) {
            if(!SystemUtils.isAppInstalled(applicationContext, str)) {
                arrayList2.add(str);
            }
        }
        if(AdUtils.isEmptyCollection(arrayList2)) {
            return;
        }
        Iterator<String> it = arrayList2.iterator();
        int deletedCount = 0;
        while(it.hasNext()) {
            String[] selectionArgs = {it.next()};
            // delete returns the number of rows removed, so a package whose row is already gone
            // does not count. For example, three uninstalled packages with one row already removed
            // give a count of 2.
            if(((DatabaseHelper) appLockManager.dbHelper.openHelper).getWritableDatabase().delete("locked_app", "package_name = ?", selectionArgs) > 0) {
                deletedCount++;
            }
        }
        if(deletedCount > 0) {
            // Sent only when something changed; ConfigChangeController drops it if app lock is
            // disabled.
            ConfigChangeController.sendConfigChanged(4, appLockManager.context);
        }
        LOG.debug(i_2.l("Cleaned uninstalled package from applock db, count: ", deletedCount));
    }
}
