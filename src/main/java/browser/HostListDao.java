/*
 * Reads and writes host strings in the table named at construction, through the shared
 * BrowserDatabase instance. Each call runs its own query or write, so no state is kept beyond the
 * table name.
 */
package browser;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of hosts in one table of the browser database (desktop_mode or non_desktop_mode).
 */
public final class HostListDao {
    /**
     * Typed as Object but always holds the BrowserDatabase from the constructor; db() casts it
     * back for every call.
     */
    public final Object dbHelper;
    public final String table;

    public HostListDao(Context context, String table) {
        this.dbHelper = BrowserDatabase.getInstance(context);
        this.table = table;
    }

    private BrowserDatabase db() {
        return (BrowserDatabase) dbHelper;
    }

    public final List<String> getUrls() {
        ArrayList<String> hosts = new ArrayList<>();
        try (Cursor cursor = db().getReadableDatabase().query(table, new String[]{"host"}, null, null,
                null, null, null)) {
            // Rows come back in the table's own order, unsorted; the null check lets a missing
            // cursor yield an empty list.
            while (cursor != null && cursor.moveToNext()) {
                hosts.add(cursor.getString(0));
            }
        }
        return hosts;
    }

    public final boolean add(String host) {
        ContentValues values = new ContentValues();
        values.put("host", host);
        // A conflicting insert is skipped rather than failing. A skipped or failed insert gives a
        // row id that is not above zero, hence false.
        return db().getWritableDatabase().insertWithOnConflict(table, null, values,
                SQLiteDatabase.CONFLICT_IGNORE) > 0;
    }

    public final boolean remove(String host) {
        // True only if at least one matching row was deleted.
        return db().getWritableDatabase().delete(table, "host=?", new String[]{host}) > 0;
    }

    public final void clear() {
        db().getWritableDatabase().delete(table, null, null);
    }
}
