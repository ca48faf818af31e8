/*
 * Stores and changes package-name to app-name pairs in the package_to_name table through one
 * shared PackageNameDatabase. insertAppName adds a pair for a new package, and updateAppName
 * rewrites the name of a package already stored. Each returns false and logs an error when no row
 * is written.
 */
package app.packagename;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.analytics.Logger2;
import database.DatabaseHelper;
import app.virusscan.AntivirusComponent;

public final class PackageNameDao extends AntivirusComponent {

    public static final Logger2 logger = Logger2.logLevel(PackageNameDao.class);

    public PackageNameDao(Context context) {
        super(context, sharedDatabase(context));
    }

    /**
     * Creates the helper for common.db at version 1 on first use, under a class lock, so every DAO
     * shares the same one.
     */
    public static PackageNameDatabase sharedDatabase(Context context) {
        if (PackageNameDatabase.instance == null) {
            synchronized (PackageNameDatabase.class) {
                if (PackageNameDatabase.instance == null) {
                    PackageNameDatabase.instance = new PackageNameDatabase(context, "common.db", 1);
                }
            }
        }
        return PackageNameDatabase.instance;
    }

    public boolean insertAppName(String appName, String packageName) {
        boolean result = false;

        ContentValues contentValues = new ContentValues();
        contentValues.put("app_name", appName);
        contentValues.put("package_name", packageName);
        // insert returns the new row id, or -1 on error; because package_name is UNIQUE, inserting
        // a package already stored fails and this method returns false.
        long success = ((DatabaseHelper) dbHelper).getWritableDatabase().insert("package_to_name", null, contentValues);
        if (success > 0) {
            result = true;
        }
        if (!result) {
            String msg = "Insert app name failed, " + "appName: " + appName + ", packageName: " + packageName;
            logger.error(msg, null);
        }

        return result;
    }

    public boolean updateAppName(String appName, String packName) {
        boolean result = false;
        SQLiteDatabase database = ((DatabaseHelper) dbHelper).getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("app_name", appName);
        // update returns how many rows matched; 0 means no row has this package name, so this
        // method never adds a missing package.
        long update = database.update("package_to_name", values, "package_name = ?", new String[]{packName});
        if (update > 0) {
            result = true;
        }
        if (!result) {
            String msg = "Update app name failed, " + "appName: " + appName + ", packName: " + packName;
            logger.error(msg, null);

        }

        return result;
    }

}
