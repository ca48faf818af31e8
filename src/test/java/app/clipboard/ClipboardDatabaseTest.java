/*
 * Opens ClipboardDatabase on the Robolectric application, inserts one row into clip_content with
 * only timestamp and text, and reads it back.
 */
package app.clipboard;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Clipboard manager: copied texts are kept as unviewed until opened. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class ClipboardDatabaseTest {

    @Test
    public void copiedTextIsStoredUnviewed() {
        ClipboardDatabase helper = new ClipboardDatabase(RuntimeEnvironment.getApplication(), "clipboard_manager.db", 1);
        SQLiteDatabase db = helper.getWritableDatabase();
        // isviewed is left out, so the value read below comes from the table's default.
        db.execSQL("INSERT INTO clip_content (timestamp, text) VALUES (?, ?)", new Object[]{42L, "hello"});
        try (Cursor c = db.rawQuery("SELECT text, isviewed FROM clip_content WHERE timestamp = ?", new String[]{"42"})) {
            c.moveToFirst();
            assertEquals("hello", c.getString(0));
            assertEquals(0, c.getInt(1));
        }
        helper.close();
    }
}
