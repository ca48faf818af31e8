package app.storage2;

import android.content.Context;

import database.DatabaseHelper;

/**
 * Antivirus database holding the ignored-app and pattern tables, reached through getInstance so
 * one helper serves the whole process.
 */
public final class AntivirusDatabase extends DatabaseHelper {

    // database file name
    private static final String DB_FILE_NAME = "antivirus.db";

    // database version number
    private static final int DB_VERSION = 2;

    // singleton
    public static AntivirusDatabase instance;

    /**
     * Get object of {@link AntivirusDatabase}, creating it on first use.
     *
     * @param context used to create database access object {@link AntivirusDatabase}.
     * @return {@link AntivirusDatabase}
     */
    public static AntivirusDatabase getInstance(Context context) {
        // Double-checked locking: the outer check skips the lock once built, the inner check stops
        // two threads that both saw null from each building a helper.
        if (instance == null) {
            synchronized (AntivirusDatabase.class) {
                if (instance == null) {
                    instance = new AntivirusDatabase(context, DB_FILE_NAME, DB_VERSION);
                }
            }
        }
        return instance;
    }

    public AntivirusDatabase(Context context, String dbFileName, int newVersion) {
        super(context, dbFileName, newVersion);
    }

    @Override
    public final void createTables() {
        // Both schemas are registered on every call; their CREATE TABLE IF NOT EXISTS statements
        // make a repeat call harmless.
        addMigration(new AntivirusIgnoreAppSchema());
        addMigration(new AntivirusPatternSchema());
    }

    // No upgrade steps are needed.
    @Override
    public final void upgrade() {
    }

}
