/*
 * Reads every host from the non_desktop_mode table of whichever database the constructor selects
 * and returns them as a set, so duplicate hosts collapse into one entry.
 */
package dz;

import android.content.Context;
import android.database.Cursor;

import browser.BrowserDatabase;
import database.DatabaseHelper;
import app.virusscan.AntivirusComponent;

import java.util.HashSet;

public final class NotificationConfigDao extends AntivirusComponent {
    public NotificationConfigDao(Context context, int i) {
        // type 1 reads from the browser database, anything else from the notification clean database
        super(context, i != 1 ? NotificationConfigDatabase.getInstance(context) : BrowserDatabase.getInstance(context));
    }

    public final HashSet getNonDesktopHosts() {
        HashSet hashSet = new HashSet();
        Cursor cursor = null;
        try {
            cursor = ((DatabaseHelper) this.helper).getReadableDatabase().query("non_desktop_mode", new String[]{"host"}, null, null, null, null, null, null);
            // An empty result skips the loop, and the method returns an empty set.
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndexOrThrow = cursor.getColumnIndexOrThrow("host");
                do {
                    hashSet.add(cursor.getString(columnIndexOrThrow));
                } while (cursor.moveToNext());
            }
        } finally {
            // The finally block closes the cursor even when the query or a read throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return hashSet;
    }
}
