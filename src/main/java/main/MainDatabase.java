/*
 * One process-wide helper for main.db at version 1. getInstance builds it lazily, and createTables
 * hands the web_url schema to the base helper as a migration.
 */
package main;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import database.DatabaseHelper;

/**
 * The app's main database ("main.db"), holding the secure browser's web_url table of bookmarked
 * pages. One helper serves the whole process.
 */
public final class MainDatabase extends DatabaseHelper {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built helper to
     * other threads.
     */
    public static volatile MainDatabase instance;

    public static MainDatabase getInstance(Context context) {
        // The unlocked check keeps later calls cheap. The second check inside the lock stops two
        // threads that both saw null from each creating a helper.
        if (instance == null) {
            synchronized (MainDatabase.class) {
                if (instance == null) {
                    instance = new MainDatabase(context, "main.db", 1);
                }
            }
        }
        return instance;
    }

    public MainDatabase(Context context, String dbFileName, int newVersion) {
        super(context, dbFileName, newVersion);
    }

    @Override
    public final void createTables() {
        addMigration(new WebUrlSchema());
    }

    // No upgrade steps are needed.
    @Override
    public final void upgrade() {
    }

    public static final class WebUrlSchema extends DatabaseHelper.Migration {
        @Override
        public final void createTable(SQLiteDatabase db) {
            // IF NOT EXISTS lets this run on a database that already has the table without
            // failing; both time columns default to 0 when no value is given.
            db.execSQL("CREATE TABLE IF NOT EXISTS `web_url` ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "url TEXT NOT NULL, "
                    + "title TEXT, "
                    + "create_time_utc INTEGER NOT NULL DEFAULT 0, "
                    + "last_visit_time_utc INTEGER NOT NULL DEFAULT 0);");
        }

        @Override
        public final void upgrade(SQLiteDatabase db, int newVersion) {
        }
    }
}
