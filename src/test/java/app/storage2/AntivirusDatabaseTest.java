/*
 * Checks the antivirus_ignore_app table of the shared AntivirusDatabase. A package can be put on
 * the ignore list only once, and the opened database reports schema version 2.
 */
package app.storage2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Antivirus ignore list: the apps the virus scan skips, kept in antivirus.db. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class AntivirusDatabaseTest {

    /**
     * getInstance hands out the helper kept in the static instance field. Closing it and clearing
     * the field after each test means a later test cannot be handed this closed helper through
     * that field.
     */
    @After
    public void tearDown() {
        AntivirusDatabase.instance.close();
        AntivirusDatabase.instance = null;
    }

    /**
     * The timestamp is fixed at 1000 because only package_name uniqueness is under test. The
     * result is -1 when the row is rejected.
     */
    private static long ignore(SQLiteDatabase db, String pkg) {
        ContentValues values = new ContentValues();
        values.put("package_name", pkg);
        values.put("timestamp", 1000L);
        return db.insert("antivirus_ignore_app", null, values);
    }

    @Test
    public void ignoreListKeepsEachPackageOnce() {
        SQLiteDatabase db = AntivirusDatabase.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
        assertTrue(ignore(db, "com.example.game") > 0);
        assertTrue(ignore(db, "com.example.chat") > 0);
        // Ignoring the same package again is refused, so the two earlier packages stay the only
        // rows, as the count below confirms.
        assertEquals(-1, ignore(db, "com.example.game"));
        try (Cursor c = db.query("antivirus_ignore_app", new String[]{"package_name"}, null, null, null, null, "package_name")) {
            assertEquals(2, c.getCount());
        }
        // The helper must open the file at version 2, so a change to its schema version shows up
        // here.
        assertEquals(2, db.getVersion());
    }
}
