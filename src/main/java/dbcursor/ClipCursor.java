/*
 * Reads clip rows, finding the text and timestamp column indexes once so that each row read reuses
 * them.
 */
package dbcursor;

import android.database.Cursor;

import database.CursorHolder;

/**
 * Rows of the clip_content table: each clip's text and the time it was copied.
 */
public final class ClipCursor extends CursorHolder<Object> {
    public final int textColumn;
    public final int timestampColumn;

    public ClipCursor(Cursor cursor) {
        super(cursor);
        // Unlike CursorData, this needs a non-null cursor; a missing column gives an index of -1.
        this.textColumn = cursor.getColumnIndex("text");
        this.timestampColumn = cursor.getColumnIndex("timestamp");
    }

    public long getRowId() {
        return getId();
    }
}
