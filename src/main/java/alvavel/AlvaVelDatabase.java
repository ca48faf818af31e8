/*
 * A DatabaseHelper subclass whose createTables registers a single migration, RecycleBinSchema,
 * which owns the photo_recycle_bin table. The schema creates the table with IF NOT EXISTS, so
 * running it against an existing table does nothing. Its upgrade step only reruns that creation
 * for versions below 2.
 */
package alvavel;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import database.DatabaseHelper;

/**
 * Similar-photo database ("similar_photo.db") holding the photo_recycle_bin table. RecycleBinDao
 * builds the single instance and keeps it in {@link #instance}.
 */
public final class AlvaVelDatabase extends DatabaseHelper {

    /**
     * volatile, so a thread that reads it sees the instance once another thread has set it.
     */
    public static volatile AlvaVelDatabase instance;

    public AlvaVelDatabase(Context context, String dbFileName, int newVersion) {
        super(context, dbFileName, newVersion);
    }

    @Override
    public final void createTables() {
        addMigration(new RecycleBinSchema());
    }

    // No upgrade steps are needed.
    @Override
    public final void upgrade() {
    }

    /**
     * One row per photo moved to the recycle bin: where it came from, the uuid of its copy in the
     * recycle bin folder, when it was deleted, and its size and date taken.
     */
    public static final class RecycleBinSchema extends DatabaseHelper.Migration {
        /**
         * width, height, size and date_taken default to 0, so inserts may leave them out;
         * source_path, uuid and deleted_time must always be given.
         */
        private static final String CREATE = "CREATE TABLE IF NOT EXISTS `photo_recycle_bin` ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "source_path TEXT NOT NULL, "
                + "uuid TEXT NOT NULL, "
                + "deleted_time INTEGER NOT NULL, "
                + "width INTEGER NOT NULL DEFAULT 0, "
                + "height INTEGER NOT NULL DEFAULT 0, "
                + "size INTEGER NOT NULL DEFAULT 0, "
                + "date_taken INTEGER NOT NULL DEFAULT 0);";

        @Override
        public final void createTable(SQLiteDatabase db) {
            db.execSQL(CREATE);
        }

        @Override
        public final void upgrade(SQLiteDatabase db, int newVersion) {
            // For example, newVersion 1 runs CREATE, which does nothing if the table exists;
            // version 2 or higher changes nothing here.
            if (newVersion < 2) {
                db.execSQL(CREATE);
            }
        }
    }
}
