/*
 * Turns the current row of a web_url cursor into a BookmarkInfo by column position, so the query's
 * column order must match the indexes read here.
 */
package bookmarkdb;

import android.database.Cursor;

import ora.lib.securebrowser.model.BookmarkInfo;

/**
 * Reads one row of the web_url bookmark table, queried with the columns _id, url, title,
 * create_time_utc and last_visit_time_utc in that order.
 */
public final class BookmarkRowMapper {
    private BookmarkRowMapper() {
    }

    public static BookmarkInfo fromCursor(Cursor cursor) {
        return new BookmarkInfo(cursor.getLong(0), cursor.getLong(3), cursor.getLong(4),
                cursor.getString(1), cursor.getString(2));
    }
}
