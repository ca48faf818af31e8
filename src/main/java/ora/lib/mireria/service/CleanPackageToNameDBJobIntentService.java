/*
 * Removes rows from the package_to_name table whose packages are no longer installed on the
 * device. onHandleWork creates the DAO if needed and reads every package_name through a cursor
 * that is closed in finally. It then checks each name against the installed apps and deletes the
 * missing ones one at a time through the writable database. It stops early when the table is empty
 * or nothing is uninstalled, and logs how many deletes removed at least one row.
 */
package ora.lib.mireria.service;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import database.DatabaseHelper;
import app.support.ThinkJobIntentService;
import app.analytics.Logger2;
import logutil.LogHelper;
import app.packagename.PackageNameDao;
import app.foreground.SystemUtils;
import ads.util.AdUtils;

import java.util.ArrayList;
import java.util.List;

public class CleanPackageToNameDBJobIntentService extends ThinkJobIntentService {
    public static final Logger2 LOG = Logger2.forClass(CleanPackageToNameDBJobIntentService.class);
    /**
     * Created on the first work item and reused for later ones handled by the same service
     * instance.
     */
    public PackageNameDao packageToNameDao;

    @Override
    public final void onHandleWork(Intent intent) {
        if (packageToNameDao == null) {
            packageToNameDao = new PackageNameDao(getApplicationContext());
        }

        List<String> dbPackageNames = new ArrayList<>();
        // All names are read before any delete runs, so no cursor is open over the table while
        // rows are removed.
        SQLiteDatabase readableDatabase = ((DatabaseHelper) packageToNameDao.databaseHelper).getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = readableDatabase.query("package_to_name", new String[]{"package_name"}, null, null, null, null,
                    null, null);
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndex("package_name");
                if (cursor.moveToFirst()) {
                    do {
                        dbPackageNames.add(cursor.getString(columnIndex));
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // An empty table leaves nothing to check, so the install lookups and the log are skipped.
        if (AdUtils.isEmptyCollection(dbPackageNames)) {
            return;
        }

        List<String> uninstalledPackageList = new ArrayList<>();
        Context context = getApplicationContext();
        for (String packageName : dbPackageNames) {
            if (!SystemUtils.isAppInstalled(context, packageName)) {
                uninstalledPackageList.add(packageName);
            }
        }

        if (AdUtils.isEmptyCollection(uninstalledPackageList)) {
            return;
        }

        int count = 0;
        for (String packageName : uninstalledPackageList) {
            String whereClause = "package_name = ?";
            String[] whereArgs = new String[]{packageName};
            // If the table holds a name twice, the list holds it twice too. The first delete
            // removes both rows and counts 1; the second finds none and logs a warning. With 3
            // distinct uninstalled names where one delete affects no rows, count ends at 2.
            int deletedRowCount = ((DatabaseHelper)packageToNameDao.databaseHelper).getWritableDatabase().delete("package_to_name", whereClause, whereArgs);
            if (deletedRowCount > 0) {
                ++count;
            } else {
                LOG.warn("Delete package name from package_to_name failed, packageName: " + packageName, null);
            }
        }

        LogHelper.logWithCount("Cleaned uninstalled package from package to name db, count: ", count, LOG);
    }
}
