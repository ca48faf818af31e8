/*
 * Adds Closeable to CursorData so a holder can sit in a try-with-resources block; close simply
 * defers to CursorData's close.
 */
package database;

import android.database.Cursor;

import java.io.Closeable;

/**
 * A query result read row by row into items of type T; closing it closes the cursor.
 */
public class CursorHolder<T> extends CursorData implements Closeable {
    public CursorHolder(Cursor cursor) {
        super(cursor);
    }

    @Override
    public void close() {
        super.close();
    }
}
