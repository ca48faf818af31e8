package lockdb;

import android.content.Context;
import android.database.Cursor;

import app.analytics.Logger2;
import app.virusscan.AntivirusComponent;

import database.DatabaseHelper;

/**
 * Access to the locked_app table: the context and the database helper are held as the pair that
 * the callers read under dbHelper, helper and openHelper.
 */
public final class LockDatabase extends AntivirusComponent {
    public static final Logger2 logger = Logger2.create(LockDatabase.class);

    public LockDatabase(Context context, DatabaseHelper databaseHelper) {
        super(context.getApplicationContext(), databaseHelper);
    }

    /** Every locked row, oldest first; the caller closes the cursor. */
    public Cursor queryLockedApps() {
        return ((DatabaseHelper) helper).getReadableDatabase().query("locked_app", null, null, null, null, null, "_id ASC");
    }
}
