/*
 * Gives access to the clipboard SQLite database: a lazily created shared ClipboardDatabase goes to
 * the parent constructor, and clip rows are deleted through its writable database.
 */
package app.clipboard;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.virusscan.AntivirusComponent;

import database.DatabaseHelper;

public final class ClipboardDao extends AntivirusComponent {

    public final DatabaseHelper helper;

    public ClipboardDao(final Context context) {
        super(context, ClipboardDao.getDatabase(context));

        helper = (DatabaseHelper) openHelper;
    }

    /**
     * Uses double-checked locking, so only the first call builds the instance. Its context, the
     * name "clipboard_manager.db" and version 1 are kept, and the context of any later call is
     * ignored.
     */
    public static ClipboardDatabase getDatabase(final Context context) {
        if (ClipboardDatabase.instance == null) {
            synchronized (ClipboardDatabase.class) {
                if (ClipboardDatabase.instance == null) {
                    ClipboardDatabase.instance = new ClipboardDatabase(context, "clipboard_manager.db", 1);
                }
            }
        }
        return ClipboardDatabase.instance;
    }

    public final boolean deleteClip(long id) {
        final SQLiteDatabase db = helper.getWritableDatabase();
        final int rowsDeleted = db.delete("clip_content", "_id=?", new String[]{String.valueOf(id)});
        // Rows are matched on _id, so an id with no row deletes 0 rows and returns false.
        return rowsDeleted > 0;
    }
}
