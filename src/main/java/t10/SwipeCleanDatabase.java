/*
 * Defines the single SQLite database behind swipe cleaning and its one table, completed_photo. The
 * database is version 1 and both upgrade hooks are empty, so a schema change here has no path for
 * existing installs. Callers share one instance through getInstance, which creates it lazily.
 * createTables registers the CompletedPhotoSchema migration with the DatabaseHelper base, which
 * creates the table.
 */
package t10;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import database.DatabaseHelper;

/**
 * Swipe-clean database ("swipe_clean.db"): one row in completed_photo per photo the user has kept
 * (deleted 0) or put in the trash (deleted 1).
 */
public final class SwipeCleanDatabase extends DatabaseHelper {

    /**
     * volatile so the double-checked read in getInstance sees a fully constructed object published
     * by another thread.
     */
    public static volatile SwipeCleanDatabase instance;

    public SwipeCleanDatabase(Context context, String dbFileName, int newVersion) {
        super(context, dbFileName, newVersion);
    }

    public static SwipeCleanDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (SwipeCleanDatabase.class) {
                if (instance == null) {
                    // Only the application context is kept, so the shared instance never holds on
                    // to the caller's Activity.
                    instance = new SwipeCleanDatabase(context.getApplicationContext(), "swipe_clean.db", 1);
                }
            }
        }
        return instance;
    }

    @Override
    public final void createTables() {
        addMigration(new CompletedPhotoSchema());
    }

    @Override
    public final void upgrade() {
    }

    public static final class CompletedPhotoSchema extends DatabaseHelper.Migration {
        @Override
        public final void createTable(SQLiteDatabase db) {
            // IF NOT EXISTS makes a repeated create a no-op. source_id has no UNIQUE constraint,
            // so keeping one row per photo is left to SwipePhotoDao.save.
            db.execSQL("CREATE TABLE IF NOT EXISTS `completed_photo` ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "source_path TEXT NOT NULL, "
                    + "source_id INTEGER NOT NULL, "
                    + "size INTEGER NOT NULL DEFAULT 0, "
                    + "deleted INTEGER NOT NULL DEFAULT 0);");
        }

        @Override
        public final void upgrade(SQLiteDatabase db, int newVersion) {
        }
    }
}
