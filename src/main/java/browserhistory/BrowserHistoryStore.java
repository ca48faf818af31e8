/*
 * Stores browsing history in the shared BrowserDatabase and reads it back. Visits are written as
 * inserts that replace a clashing row. Rows can be deleted one at a time or all at once.
 * searchHistory returns rows as TabSnapshot objects, most recent visit first. Every method reaches
 * the database through the helper fetched once in the constructor.
 */
package browserhistory;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import app.tabs.TabSnapshot;
import browser.BrowserDatabase;

/**
 * Browsing history rows in the browser_history table: one row per URL, with its last title and
 * the time it was last visited. All values go in as query parameters.
 */
public final class BrowserHistoryStore {
    /**
     * Declared as Object and cast back in db(). It always holds the BrowserDatabase instance
     * obtained in the constructor.
     */
    public final Object dbHelper;

    public BrowserHistoryStore(Context context) {
        this.dbHelper = BrowserDatabase.getInstance(context);
    }

    private BrowserDatabase db() {
        return (BrowserDatabase) dbHelper;
    }

    /** Records a visit: a new URL is added, a known one gets the new title and visit time. */
    public final boolean addHistory(String url, String title, long visitTimeUtc) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("title", title);
        values.put("last_visit_time_utc", visitTimeUtc);
        // With CONFLICT_REPLACE, SQLite removes a clashing row before inserting the new one rather
        // than updating it in place. The call returns the new row id, or -1 on failure, and the >
        // 0 test turns that into the boolean.
        return db().getWritableDatabase().insertWithOnConflict("browser_history", null, values,
                SQLiteDatabase.CONFLICT_REPLACE) > 0;
    }

    public final boolean deleteHistory(long id) {
        return db().getWritableDatabase().delete("browser_history", "_id=?", new String[]{String.valueOf(id)}) > 0;
    }

    public final int clearHistory() {
        // A null where clause deletes every row. The return value is the number of rows removed,
        // which is 0 for an empty table.
        return db().getWritableDatabase().delete("browser_history", null, null);
    }

    /** Newest first, at most limit rows, whose URL contains the text (all rows for null). */
    public final List<TabSnapshot> searchHistory(String text, int limit) {
        ArrayList<TabSnapshot> list = new ArrayList<>();
        // A null text leaves selection and args null, so every row matches. Otherwise "news"
        // becomes the pattern "%news%", and a % or _ typed in the text also acts as a LIKE
        // wildcard.
        String selection = text == null ? null : "url LIKE ?";
        String[] args = text == null ? null : new String[]{"%" + text + "%"};
        // limit goes in as the query's LIMIT string, so 20 gives at most 20 rows.
        // Try-with-resources closes the cursor even if building a snapshot throws.
        try (Cursor cursor = db().getReadableDatabase().query("browser_history",
                new String[]{"_id", "url", "title"}, selection, args, null, null,
                "last_visit_time_utc DESC", String.valueOf(limit))) {
            while (cursor != null && cursor.moveToNext()) {
                // The indexes follow the projection: 0 is _id, 1 is url and 2 is title. The
                // snapshot therefore receives id, title and url in that order.
                list.add(new TabSnapshot(cursor.getLong(0), cursor.getString(2), cursor.getString(1)));
            }
        }
        return list;
    }
}
