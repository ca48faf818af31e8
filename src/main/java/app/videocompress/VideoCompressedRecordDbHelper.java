/*
 * Owns the SQLite file that keeps one row per compressed video: the compressed and original paths
 * and sizes, and a timestamp. getInstance builds the one helper lazily with double-checked
 * locking. onCreateDb registers RecordTable, whose onCreate holds the table's schema.
 */
package app.videocompress;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import database.DatabaseHelper;

/**
 * The video compress record database: one row per compressed video (video_compressed_record),
 * read back by the video list to mark videos that were compressed before. Single shared instance,
 * created through SelmeMexDbHelperFactory.
 */
public final class VideoCompressedRecordDbHelper extends DatabaseHelper {

    /**
     * Volatile so that the unlocked first read in getInstance never sees a half-built helper.
     */
    public static volatile VideoCompressedRecordDbHelper instance;

    public VideoCompressedRecordDbHelper(Context context, String name, int version) {
        super(context, name, version);
    }

    public static VideoCompressedRecordDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (VideoCompressedRecordDbHelper.class) {
                if (instance == null) {
                    // Only the first caller's context is used, and only its application context,
                    // so the shared helper never keeps an activity alive; later calls get this
                    // helper whatever context they pass.
                    instance = new VideoCompressedRecordDbHelper(context.getApplicationContext(), "video_compressed_record.db", 1);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreateDb() {
        addTable(new RecordTable());
    }

    @Override
    public void onOpenDb() {
    }

    /** Schema of the compress record table; the columns are those CompressedRecord holds. */
    public static final class RecordTable extends DatabaseHelper.Table {
        @Override
        public void onCreate(SQLiteDatabase database) {
            // IF NOT EXISTS lets the statement run over an existing file without failing; SQLite
            // assigns _id, and every other column is NOT NULL, so an insert that leaves one of
            // them out fails.
            database.execSQL("CREATE TABLE IF NOT EXISTS `video_compressed_record` (_id INTEGER PRIMARY KEY AUTOINCREMENT, compressed_path TEXT NOT NULL, compressed_size INTEGER NOT NULL, original_path TEXT NOT NULL, original_size INTEGER NOT NULL, record_timestamp INTEGER NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, int version) {
        }
    }
}
