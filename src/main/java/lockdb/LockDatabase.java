/*
 * Reads and writes the locked_app table through the database helper held by the base component,
 * with one SQL call per method and nothing cached.
 */
package lockdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import app.analytics.Logger2;
import app.packages.AppEntry;
import app.virusscan.AntivirusComponent;

import database.DatabaseHelper;

/**
 * Access to the locked_app table: the context and the database helper are held as the pair that
 * the callers read under dbHelper, helper and openHelper.
 */
public final class LockDatabase extends AntivirusComponent {
    public static final Logger2 logger = Logger2.create(LockDatabase.class);

    public LockDatabase(Context context, DatabaseHelper databaseHelper) {
        // The application context is handed up so this long-lived component does not keep an
        // activity alive.
        super(context.getApplicationContext(), databaseHelper);
    }

    /** Every locked row, oldest first; the caller closes the cursor. */
    public Cursor queryLockedApps() {
        return ((DatabaseHelper) helper).getReadableDatabase().query("locked_app", null, null, null, null, null, "_id ASC");
    }

    /** Saves the disguise-lock flag (AppEntry.prioritized) of a locked app; returns the rows changed. */
    public int update(AppEntry entry) {
        ContentValues values = new ContentValues();
        values.put("disguise_lock", entry.prioritized ? 1 : 0);
        // Rows are matched by package name, so an app with no locked row changes nothing and 0
        // comes back; disguise_lock is stored as 1 or 0.
        return ((DatabaseHelper) helper).getWritableDatabase().update("locked_app", values, "package_name = ?", new String[]{entry.packageName});
    }
}
