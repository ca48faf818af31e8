/*
 * Brings the notification_clean_config table in line with launchable apps. It collects every
 * package that has a launcher activity and every package name already stored. For each launchable
 * package not yet stored, it adds a config through TelsaRaManager. Configs for stored packages
 * that no longer appear as launchable are then removed.
 */
package ora.lib.telsara.service;

import ads.util.AdUtils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.support.ThinkJobIntentService;

import logging.Logger;

import dz.NotificationConfigDatabase;

import app.telsara.TelsaRaManager;

public class SyncNCConfigJobIntentService extends ThinkJobIntentService {
    public static final Logger LOG = new Logger("SyncNCConfigJobIntentService");

    @Override
    public final void onHandleWork(Intent intent) {
        Context applicationContext = getApplicationContext();
        TelsaRaManager telsaRaManager = TelsaRaManager.getInstance(applicationContext);
        PackageManager packageManager = getPackageManager();
        // MAIN plus LAUNCHER matches only activities shown in the launcher. An installed package
        // without such an activity therefore counts as gone, and its config is removed.
        Intent launcherIntent = new Intent();
        launcherIntent.addCategory("android.intent.category.LAUNCHER");
        launcherIntent.setAction("android.intent.action.MAIN");
        List<ResolveInfo> launchableApps = packageManager.queryIntentActivities(launcherIntent, 0);
        HashSet configuredPackages = new HashSet();
        SQLiteOpenHelper database = NotificationConfigDatabase.getInstance(applicationContext);
        SQLiteDatabase readableDatabase = database.getReadableDatabase();
        // Only package_name is read. The ascending sort has no lasting effect because the names go
        // into a hash set.
        Cursor cursor = readableDatabase.query("notification_clean_config", null, null, null, null, null, "package_name ASC", null);
        int columnIndex = cursor.getColumnIndex("package_name");
        // If reading fails, the cursor is closed before the error is rethrown, and any close
        // failure is attached as suppressed. On success, the cursor is closed after the loop.
        try {
            if (cursor.moveToFirst()) {
                do {
                    configuredPackages.add(cursor.getString(columnIndex));
                } while (cursor.moveToNext());
            }
        } catch (Throwable e) {
            try {
                cursor.close();
            } catch (Throwable suppressed) {
                e.addSuppressed(suppressed);
            }
            throw e;
        }
        cursor.close();
        // Packages that are both configured and still launchable; whatever is left afterwards was uninstalled
        HashSet installedPackages = new HashSet();
        for (ResolveInfo resolveInfo : launchableApps) {
            String packageName = resolveInfo.activityInfo.packageName;
            if (configuredPackages.contains(packageName)) {
                installedPackages.add(packageName);
            } else {
                telsaRaManager.addAppConfig(packageName);
                // Adding the new name to configuredPackages too keeps duplicate launcher entries
                // from the same package from adding its config twice.
                configuredPackages.add(packageName);
                installedPackages.add(packageName);
            }
        }
        // For example, stored {a, b} and launchable {a, c}: c gets a new config, both sets then
        // hold a and c, and after removeAll only b is left to remove.
        configuredPackages.removeAll(installedPackages);
        // With nothing left to remove, the job ends without logging.
        if (AdUtils.isEmptyCollection(configuredPackages)) {
            return;
        }
        LOG.d("remove uninstalled package configs");
        Iterator it = configuredPackages.iterator();
        while (it.hasNext()) {
            telsaRaManager.removeAppConfig((String) it.next());
        }
    }
}
