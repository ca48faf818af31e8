/*
 * Checks the notification cleaner's database through its singleton helper. It inserts an
 * intercepted notification with only package and title, and the other columns must read their
 * defaults. It adds a config row, which must read intercept type 0, and a second row for the same
 * package must be rejected. The static instance is cleared at the end so each test gets a fresh
 * helper.
 */
package dz;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Notification cleaner: notification_clean.db keeps the intercepted notifications. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class NotificationConfigDatabaseTest {

    /**
     * Builds ContentValues holding only the package name, for the insert() call that must be
     * rejected.
     */
    private static android.content.ContentValues values(String pkg) {
        android.content.ContentValues v = new android.content.ContentValues();
        v.put("package_name", pkg);
        return v;
    }

    @Test
    public void interceptedNotificationIsStoredWithDefaults() {
        NotificationConfigDatabase helper = NotificationConfigDatabase.getInstance(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();
        // Only pkg and title are given, so every other column takes its declared default.
        db.execSQL("INSERT INTO notification_manage (pkg, title) VALUES (?, ?)", new Object[]{"com.example.chat", "Hi"});
        try (Cursor c = db.rawQuery("SELECT notification_id, time, have_bmp, bmp_w, des FROM notification_manage WHERE pkg = ?",
                new String[]{"com.example.chat"})) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            // The four numeric columns are summed, so a single assertion covers them all reading
            // 0; des must stay NULL.
            assertEquals(0, c.getInt(0) + c.getLong(1) + c.getInt(2) + c.getInt(3));
            assertEquals(true, c.isNull(4));
        }
        // The same package is inserted again below through insert(), which returns -1 rather than
        // throwing when the row is rejected.
        db.execSQL("INSERT INTO notification_clean_config (package_name) VALUES (?)", new Object[]{"com.example.chat"});
        try (Cursor c = db.rawQuery("SELECT intercept_type FROM notification_clean_config", null)) {
            c.moveToFirst();
            assertEquals(0, c.getInt(0));
        }
        // one config row per app
        assertEquals(-1, db.insert("notification_clean_config", null, values("com.example.chat")));
        helper.close();
        // Clearing the static instance makes the next getInstance build a new helper for that
        // test's application. The field is reachable because the test is in the same package.
        NotificationConfigDatabase.instance = null;
    }
}
