/*
 * Checks the scan_result table that ScanDatabaseHelper creates by inserting rows through the raw
 * SQLite handle. The md5 column is unique, rows with no hash may repeat, and columns left unset
 * take their defaults.
 */
package app.scanresult;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Antivirus scan results cache: one row per APK hash, unknown score until scanned. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class ScanDatabaseHelperTest {

    /**
     * Returns the row id from SQLiteDatabase.insert, which is -1 when a constraint rejects the row
     * rather than an exception.
     */
    private static long insert(SQLiteDatabase db, String pkg, String md5) {
        ContentValues v = new ContentValues();
        v.put("package_name", pkg);
        v.put("md5", md5);
        return db.insert("scan_result", null, v);
    }

    @Test
    public void scanResultsKeepOneRowPerHash() {
        ScanDatabaseHelper helper = new ScanDatabaseHelper(RuntimeEnvironment.getApplication(), "scan_result.db", 1);
        SQLiteDatabase db = helper.getWritableDatabase();
        assertEquals(true, insert(db, "com.a", "m1") > 0);
        // The same hash under a different package is refused, so uniqueness rests on md5 alone,
        // not on the package and hash together.
        assertEquals(-1, insert(db, "com.b", "m1"));
        // rows without a hash yet are all kept
        insert(db, "com.c", null);
        insert(db, "com.d", null);
        // Expects three rows: "m1" and the two null hashes, which a SQLite UNIQUE column treats as
        // distinct. Any row serves for the defaults, since none set these columns.
        try (Cursor c = db.rawQuery("SELECT scan_score, version_code, virus_name FROM scan_result", null)) {
            assertEquals(3, c.getCount());
            c.moveToFirst();
            // Defaults of an unscanned row: scan_score -100, version_code 0 and virus_name null.
            assertEquals(-100, c.getInt(0));
            assertEquals(0, c.getInt(1));
            assertEquals(true, c.isNull(2));
        }
        helper.close();
    }
}
