/*
 * Brings the package_to_name table in line with the installed user apps on a background thread. It
 * loads every stored pair into a map, updates rows whose app name has changed, and inserts the
 * apps that have no stored name, all in one transaction. runInBackground returns whether every
 * insert succeeded. onPostRun records the scan time in the "main" preferences, but only when a
 * listener is set and the result is true.
 */
package mireria;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import app.analytics.Logger2;
import appinfo.InstalledApp;
import task.BaseAsyncTask;
import database.DatabaseHelper;
import main.AppNameScanCallback;
import app.packagename.PackageNameDao;
import app.packages.storage.InstalledAppLoader;
import phone.master.ui.presenter.MainPresenter;
import app.scan.PackageNameResolver;
import ads.util.AdUtils;

public final class AppNameScanTask extends BaseAsyncTask<Void, Void, Boolean> {

    public static final Logger2 LOG = Logger2.forClass(AppNameScanTask.class);
    public AppNameScanListener listener;
    @SuppressLint("StaticFieldLeak")
    public final Context context;
    public final PackageNameResolver packageNameStore;

    public AppNameScanTask(Context context) {

        // Keeps the application context, so the task does not hold an Activity beyond its
        // lifetime.
        this.context = context.getApplicationContext();
        packageNameStore = new PackageNameResolver(this.context);
    }

    @Override
    public final Boolean runInBackground(Void ... Void) {

        ArrayList<InstalledApp> userApps = InstalledAppLoader.getInstance(context).getUserApps();
        // Having no user apps counts as success: there is nothing to sync.
        if (AdUtils.isEmptyCollection(userApps)) {
            return true;
        }
        ArrayList<InstalledApp> appsWithNewAppName = new ArrayList<>();
        PackageNameDao packageNameDao = packageNameStore.helper;

        // Load the stored package name to app name pairs
        HashMap<String, String> packageNameToAppName = new HashMap<>();
        SQLiteDatabase readableDatabase = ((DatabaseHelper) packageNameDao.dbHelper).getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = readableDatabase.query("package_to_name", new String[]{"app_name", "package_name"}, null,
                    null, null, null, null, null);
            if (cursor != null) {
                int appNameIndex = cursor.getColumnIndex("app_name");
                int packageNameIndex = cursor.getColumnIndex("package_name");
                // An empty table leaves the map empty, which changes the filtering below.
                if (cursor.moveToFirst()) {
                    do {
                        String appName = cursor.getString(appNameIndex);
                        // If a package name appears in more than one row, the last row read wins.
                        packageNameToAppName.put(cursor.getString(packageNameIndex), appName);
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // With an empty map the filter is skipped and every user app goes to the insert step, even
        // one whose name is empty.
        if (!AdUtils.isEmptyMap(packageNameToAppName)) {
            for (InstalledApp app : userApps) {
                String newAppName = app.appName;
                String packageName = app.packageName;
                String oldAppName = packageNameToAppName.get(packageName);
                // Three cases: no stored name and a non-empty new name leads to an insert; a
                // stored name that differs from a non-null new name leads to an update; anything
                // else is left alone.
                if (TextUtils.isEmpty(oldAppName)) {
                    if (!TextUtils.isEmpty(newAppName)) {
                        appsWithNewAppName.add(app);
                    }
                } else if (newAppName != null && !oldAppName.equals(newAppName)) {
                    // A failed update is only logged and does not change the task's result.
                    if(!packageNameDao.updateAppName(app.appName, packageName)){
                        LOG.error("Update app name failed, app name: " + app.appName + ", package name: " + packageName, null);
                    }
                }
            }
            // From here on only the apps that need an insert remain.
            userApps = appsWithNewAppName;
        }
        if (AdUtils.isEmptyCollection(userApps)) {
            return true;
        }

        // Insert the new pairs in one transaction, stopping at the first failure
        boolean inserted = true;
        SQLiteDatabase writableDatabase = ((DatabaseHelper) packageNameDao.dbHelper).getWritableDatabase();
        writableDatabase.beginTransaction();
        try {
            for (InstalledApp app : userApps) {
                String packageName = app.packageName;
                if (!packageNameDao.insertAppName(app.appName, packageName)) {
                    PackageNameDao.logger.error("Insert data failed, app name: " + app.appName + ", package name: " + packageName, null);
                    inserted = false;
                    break;
                }
            }
            // The transaction is committed only if every insert succeeded. Otherwise
            // endTransaction runs without a successful mark, and SQLite rolls back the writes made
            // inside the transaction.
            if (inserted) {
                writableDatabase.setTransactionSuccessful();
            }
        } finally {
            writableDatabase.endTransaction();
        }
        if (!inserted) {
            LOG.error("Insert package name and app name failed", null);
        }
        return inserted;
    }

    @Override
    public final void onPostRun(Boolean inserted) {

        // Nothing is recorded when no listener is set or an insert failed, so a later run sees the
        // earlier scan time.
        if (listener == null || !inserted) {
            return;
        }
        // The listener has to be an AppNameScanCallback; any other implementation throws
        // ClassCastException here.
        Context context = (Context) ((AppNameScanCallback) listener).context;
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences prefs = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor;
        if (prefs == null) {
            editor = null;
        } else {
            editor = prefs.edit();
        }
        if (editor != null) {
            // The stored value is a wall-clock time in milliseconds, taken when the run finished.
            editor.putLong("last_scan_app_name_time", currentTimeMillis);
            editor.apply();
        }
        MainPresenter.LOG.info("Insert app name into db complete");
    }

    public interface AppNameScanListener {
    }

}
