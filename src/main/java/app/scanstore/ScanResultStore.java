/*
 * Writes a ScanResult's package, md5, virus name and score as one row, together with a version
 * code parsed from a hint. It writes through a helper object that is cast to SQLiteOpenHelper at
 * write time.
 */
package app.scanstore;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ora.lib.common.avengine.model.ScanResult;

/**
 * Keeps each app's verdict in the scan_result table, one row per APK md5, so that an app whose
 * md5 was scanned before is not scanned again.
 */
public class ScanResultStore {
    /** The database helper (a SQLiteOpenHelper) that holds the scan_result table. */
    public Object dbHelper;
    public Context context;

    /**
     * This constructor leaves dbHelper and context null, so dbHelper must be assigned before
     * saveResult is called.
     */
    public ScanResultStore() {
    }

    public ScanResultStore(Object dbHelper, Context context) {
        this.dbHelper = dbHelper;
        this.context = context;
    }

    /** Stores the verdict; hint is the app's version code. A newer row for the same md5 replaces the older. */
    public void saveResult(ScanResult result, String hint) {
        // A null result, or a result without a package name, writes nothing.
        if (result == null || result.packageName == null) {
            return;
        }
        int versionCode = 0;
        try {
            // A numeric hint such as "42" is stored as 42; a null or non-numeric hint such as
            // "abc" stores 0 instead of throwing.
            versionCode = hint == null ? 0 : Integer.parseInt(hint);
        } catch (NumberFormatException ignored) {
        }
        ContentValues values = new ContentValues();
        values.put("package_name", result.packageName);
        values.put("md5", result.md5);
        values.put("virus_name", result.virusName);
        values.put("version_code", versionCode);
        values.put("scan_score", result.score);
        SQLiteDatabase db = ((SQLiteOpenHelper) dbHelper).getWritableDatabase();
        // CONFLICT_REPLACE deletes any row that clashes on one of the table's unique constraints
        // and then inserts this row, rather than failing the insert.
        db.insertWithOnConflict("scan_result", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
