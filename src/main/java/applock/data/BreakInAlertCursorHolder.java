/*
 * Wraps a break_in_report cursor and resolves its column indexes once in the constructor, so row
 * reads use the int fields instead of looking names up each time.
 */
package applock.data;

import android.database.Cursor;

import database.CursorData;

/**
 * A break_in_report query result with its columns looked up once.
 */
public class BreakInAlertCursorHolder extends CursorData {
    public final int timeColumn;
    public final int photoPathColumn;
    /** The photo path column under the name the select-all code reads. */
    public final int pathColumnIndex;
    public final int lockingTypeColumn;
    public final int inputCodeColumn;
    public final int packageNameColumn;

    public BreakInAlertCursorHolder(Cursor cursor) {
        super(cursor);
        timeColumn = column(cursor, "timestamp");
        photoPathColumn = column(cursor, "photo_path");
        pathColumnIndex = photoPathColumn;
        lockingTypeColumn = column(cursor, "locking_type");
        inputCodeColumn = column(cursor, "input_code");
        packageNameColumn = column(cursor, "package_name");
    }

    private static int column(Cursor cursor, String name) {
        // A null cursor gives -1 for every column, as does a column missing from the query, since
        // getColumnIndex returns -1 for unknown names.
        return cursor == null ? -1 : cursor.getColumnIndex(name);
    }
}
