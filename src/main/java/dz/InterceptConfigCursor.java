/*
 * Wraps a cursor over intercept configuration rows, caching the intercept_type column position
 * once; that position is -1 if the cursor lacks the column.
 */
package dz;

import android.database.Cursor;

import database.CursorData;

public final class InterceptConfigCursor extends CursorData {
    public final int interceptTypeIndex;

    public InterceptConfigCursor(Cursor cursor) {
        super(cursor);
        cursor.getColumnIndex("package_name");
        this.interceptTypeIndex = cursor.getColumnIndex("intercept_type");
    }
}
