/*
 * Reads and writes bookmarks in the web_url table of the shared BrowserDatabase. Every query asks
 * for COLUMNS in one order and read maps each row by position, so COLUMNS and read must change
 * together. addBookmark looks the URL up first to keep one row per URL. restoreBookmark re-inserts
 * a row removed by deleteBookmark with its old id and times.
 */
package browser;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import ora.lib.securebrowser.model.BookmarkInfo;

/**
 * Bookmarks in the web_url table. A URL is bookmarked at most once; values go in as query
 * parameters.
 */
public final class BookmarkDao {
    private static final String[] COLUMNS = {"_id", "url", "title", "create_time_utc", "last_visit_time_utc"};

    /**
     * Held as Object; db() casts it back to BrowserDatabase for every call.
     */
    public final Object dbHelper;
    public final Object helper;

    public BookmarkDao(Context context) {
        this.dbHelper = BrowserDatabase.getInstance(context);
        this.helper = this.dbHelper;
    }

    private BrowserDatabase db() {
        return (BrowserDatabase) dbHelper;
    }

    private static BookmarkInfo read(Cursor cursor) {
        return new BookmarkInfo(cursor.getLong(0), cursor.getLong(3), cursor.getLong(4),
                cursor.getString(1), cursor.getString(2));
    }

    /**
     * A null URL returns null without a query; the limit "1" stops at the first match, and the
     * UNIQUE url column allows only one anyway.
     */
    public final BookmarkInfo getBookmarkByUrl(String url) {
        if (url == null) {
            return null;
        }
        try (Cursor cursor = db().getReadableDatabase().query("web_url", COLUMNS, "url=?",
                new String[]{url}, null, null, null, "1")) {
            return cursor != null && cursor.moveToFirst() ? read(cursor) : null;
        }
    }

    public final BookmarkInfo findByUrl(String url) {
        return getBookmarkByUrl(url);
    }

    public final BookmarkInfo getBookmarkById(long id) {
        try (Cursor cursor = db().getReadableDatabase().query("web_url", COLUMNS, "_id=?",
                new String[]{String.valueOf(id)}, null, null, null, "1")) {
            return cursor != null && cursor.moveToFirst() ? read(cursor) : null;
        }
    }

    /** Newest first. */
    public final List<BookmarkInfo> getBookmarks() {
        ArrayList<BookmarkInfo> list = new ArrayList<>();
        try (Cursor cursor = db().getReadableDatabase().query("web_url", COLUMNS, null, null, null,
                null, "create_time_utc DESC")) {
            // A null cursor yields an empty list rather than an exception.
            while (cursor != null && cursor.moveToNext()) {
                list.add(read(cursor));
            }
        }
        return list;
    }

    /** Adds the URL, or renames the bookmark it already has; returns the row id. */
    public final long addBookmark(String url, String title) {
        // Title and last_visit_time_utc are written either way, but url and create_time_utc only
        // on insert, so renaming keeps the creation time and the bookmark's place in getBookmarks.
        BookmarkInfo existing = getBookmarkByUrl(url);
        long now = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("last_visit_time_utc", now);
        if (existing != null) {
            db().getWritableDatabase().update("web_url", values, "_id=?", new String[]{String.valueOf(existing.id)});
            return existing.id;
        }
        values.put("url", url);
        values.put("create_time_utc", now);
        return db().getWritableDatabase().insert("web_url", null, values);
    }

    /** Puts a removed bookmark back with its old id and times. */
    public final boolean restoreBookmark(BookmarkInfo bookmark) {
        ContentValues values = new ContentValues();
        values.put("_id", bookmark.id);
        values.put("url", bookmark.url);
        values.put("title", bookmark.title);
        values.put("create_time_utc", bookmark.createTime);
        values.put("last_visit_time_utc", bookmark.updateTime);
        // insert returns -1 when the id or URL is already taken, which gives false here.
        return db().getWritableDatabase().insert("web_url", null, values) > 0;
    }

    public final boolean deleteBookmark(long id) {
        // An id with no row deletes nothing and gives false.
        return db().getWritableDatabase().delete("web_url", "_id=?", new String[]{String.valueOf(id)}) > 0;
    }
}
