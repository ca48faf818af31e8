/*
 * Declares the app lock database as one process-wide helper, built with the application context
 * under the fixed file name and version 1. registerTables gives the helper its two table
 * definitions, and each definition creates its table only if the table is absent.
 */
package gu;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import database.DatabaseHelper;

/**
 * The app lock database ("app_lock.db"): the locked_app table of locked packages and the
 * break_in_report table of intruder photos. One helper serves the whole process.
 */
public final class DatabaseFactory extends DatabaseHelper {

    /**
     * The field is volatile so that the check repeated under the lock in getInstance sees a fully
     * built helper.
     */
    public static volatile DatabaseFactory instance;

    public DatabaseFactory(Context context, String dbFileName, int version) {
        super(context, dbFileName, version);
    }

    public static DatabaseFactory getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseFactory.class) {
                if (instance == null) {
                    // The application context keeps the shared helper from holding an activity.
                    instance = new DatabaseFactory(context.getApplicationContext(), "app_lock.db", 1);
                }
            }
        }
        return instance;
    }

    @Override
    public final void registerTables() {
        // Both tables belong to the same database file and version.
        addTable(new LockedAppTable());
        addTable(new BreakInReportTable());
    }

    /** One row per locked package; disguise_lock is 1 when the app shows the fake crash dialog. */
    public static final class LockedAppTable extends DatabaseHelper.Table {
        @Override
        public final void createTable(SQLiteDatabase db) {
            // CREATE TABLE IF NOT EXISTS leaves an existing table as it is. The UNIQUE constraint
            // makes a second row for the same package fail.
            db.execSQL("CREATE TABLE IF NOT EXISTS `locked_app` ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "package_name TEXT NOT NULL UNIQUE, "
                    + "disguise_lock INTEGER NOT NULL DEFAULT 0);");
        }
    }

    /**
     * One row per failed unlock with a photo: locking_type 1 pattern, 2 PIN (input_code holds the
     * PIN tried); is_new stays 1 until the alert is seen.
     */
    public static final class BreakInReportTable extends DatabaseHelper.Table {
        @Override
        public final void createTable(SQLiteDatabase db) {
            // A row must have a photo_path. The timestamp and locking_type default to 0 when left
            // out.
            db.execSQL("CREATE TABLE IF NOT EXISTS `break_in_report` ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "photo_path TEXT NOT NULL, "
                    + "timestamp INTEGER NOT NULL DEFAULT 0, "
                    + "locking_type INTEGER NOT NULL DEFAULT 0, "
                    + "input_code TEXT, "
                    + "package_name TEXT, "
                    + "is_new INTEGER NOT NULL DEFAULT 1);");
        }
    }
}
