/*
 * Opens its own SQLite file with one table and serves two paths: getCachedResult reads the newest
 * row for an md5, and putScanResults writes verdicts in one transaction. clearScanResultCache and
 * reset empty the table. The database is opened writable once, in the constructor, and held for
 * the object's life.
 */
package q2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

/**
 * The scan client's cache of cloud verdicts ("table_appinfo"), keyed by APK md5, so that an app
 * whose md5 was checked before is not sent to the cloud again until the server asks for a clear.
 */
public final class ScanResultStore {
    public static final String TABLE = "table_appinfo";

    /**
     * Held as Object and cast at each use.
     */
    public final Object database;

    public ScanResultStore(Context context) {
        // Schema version 1 with an empty onUpgrade. getWritableDatabase does disk work, so the
        // constructor does too.
        this.database = new SQLiteOpenHelper(context, "ralvorio_cache.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // IF NOT EXISTS makes a repeated create harmless.
                db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " ("
                        + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "package_name TEXT, md5 TEXT, apk_path TEXT, size INTEGER, "
                        + "score INTEGER, virus_name TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    /** The cached verdict for the app's md5, or null when it has none. */
    public com.trustlook.sdk.data.b_2 getCachedResult(com.trustlook.sdk.data.c pkgInfo) {
        // Field c is matched against the md5 column; without it there is nothing to look up.
        if (pkgInfo == null || pkgInfo.c == null) {
            return null;
        }
        // Rows come newest first, one only, so when an md5 has several rows the last one inserted
        // wins.
        Cursor cursor = ((SQLiteDatabase) database).query(TABLE, new String[]{"score", "virus_name"},
                "md5 = ?", new String[]{pkgInfo.c}, null, null, "_id DESC", "1");
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            // Score and virus name come from the row; the other fields are taken from pkgInfo.
            com.trustlook.sdk.data.b_2 info = new com.trustlook.sdk.data.b_2(pkgInfo.a, pkgInfo.c);
            info.b = pkgInfo.b;
            info.e = cursor.getInt(0);
            info.h = cursor.getString(1);
            return info;
        } finally {
            // Also runs on the early return, so the cursor is always closed.
            cursor.close();
        }
    }

    /** Stores the verdicts, replacing earlier ones of the same md5. */
    public void putScanResults(List<com.trustlook.sdk.data.b_2> results) {
        SQLiteDatabase db = (SQLiteDatabase) database;
        // One transaction covers the whole list: either every verdict lands or, on an exception,
        // none does.
        db.beginTransaction();
        try {
            for (com.trustlook.sdk.data.b_2 info : results) {
                // Entries with no a, which serves as the md5 key here, are skipped.
                if (info.a == null) {
                    continue;
                }
                // Deleting before inserting keeps this path at one row per md5.
                db.delete(TABLE, "md5 = ?", new String[]{info.a});
                ContentValues values = new ContentValues();
                values.put("package_name", info.c);
                values.put("md5", info.a);
                values.put("apk_path", info.b);
                values.put("size", info.d);
                values.put("score", info.e);
                values.put("virus_name", info.h);
                db.insert(TABLE, null, values);
            }
            // Without this call, endTransaction rolls every write back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Drops every cached verdict, as the server asks when its patterns change. */
    public void clearScanResultCache() {
        ((SQLiteDatabase) database).delete(TABLE, null, null);
    }

    /** Starts over after the API key is verified again: earlier verdicts may be stale. */
    public void reset() {
        clearScanResultCache();
    }
}
