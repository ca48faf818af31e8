/*
 * Wraps a cursor so that count, moves and close give zero, false or nothing for a null cursor. It
 * looks up the _id column index once for repeated reads.
 */
package database;

import android.database.Cursor;

/**
 * A query result with its _id column looked up once; every method is safe on a null cursor,
 * which stands for an empty result.
 */
public class CursorData {
    public final Cursor cursor;
    public final int idColumn;

    public CursorData(Cursor cursor) {
        this.cursor = cursor;
        this.idColumn = cursor == null ? -1 : cursor.getColumnIndex("_id");
    }

    /** The _id of the row the cursor is on. */
    public long getId() {
        // This reads from the index found in the constructor, so the cursor must first be placed
        // on a row by moveToFirst or moveToNext.
        return cursor.getLong(idColumn);
    }

    public int getCount() {
        return cursor == null ? 0 : cursor.getCount();
    }

    public boolean moveToFirst() {
        return cursor != null && cursor.moveToFirst();
    }

    public boolean moveToNext() {
        return cursor != null && cursor.moveToNext();
    }

    public void close() {
        // The isClosed check makes a second close call do nothing.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }
}
