/*
 * Writes rows to the antivirus_ignore_app table through the antivirus database helper that the
 * constructor stores in the inherited dbHelper field.
 */
package app.virusscan;

import android.content.ContentValues;
import android.content.Context;

import app.storage2.AntivirusDatabase;
import database.DatabaseHelper;

/**
 * Data access for the antivirus_ignore_app table: the apps that the virus scan skips.
 */
public final class IgnoreAppDao extends AntivirusComponent {

    public IgnoreAppDao(Context context) {
        super(context, AntivirusDatabase.getInstance(context));
    }

    /**
     * Adds the package with the current time; false when it is already in the list.
     */
    public boolean add(String packageName) {
        ContentValues values = new ContentValues();
        values.put("package_name", packageName);
        values.put("timestamp", System.currentTimeMillis());
        // SQLiteDatabase.insert returns the new row id, or -1 when the row is rejected or fails,
        // so the comparison with 0 turns any failure into false.
        return ((DatabaseHelper) dbHelper).getWritableDatabase()
                .insert("antivirus_ignore_app", null, values) > 0;
    }
}
