/*
 * Wraps a query cursor over file_recycle_bin and turns its current row into a RecycledFile,
 * finding each column's position once so every row read is a plain indexed access.
 */
package app.recyclebin;

import android.database.Cursor;

import ora.lib.whatsappcleaner.model.RecycledFile;
import database.CursorHolder;

public final class RecycledFileCursor extends CursorHolder<RecycledFile> {
    public final int deletedTimeColumn;
    public final int sourcePathColumn;
    public final int typeColumn;
    public final int uuidColumn;

    public RecycledFileCursor(Cursor cursor) {
        super(cursor);
        // getColumnIndex returns -1 for any column the query did not select.
        this.sourcePathColumn = cursor.getColumnIndex("source_path");
        this.uuidColumn = cursor.getColumnIndex("uuid");
        this.deletedTimeColumn = cursor.getColumnIndex("deleted_time");
        this.typeColumn = cursor.getColumnIndex("type");
    }

    public final RecycledFile getRecycledFile() {
        // Reads whichever row the cursor points at, so the caller must move the cursor first; the
        // id comes from CursorHolder's getId.
        return new RecycledFile(getId(), this.cursor.getString(this.sourcePathColumn), this.cursor.getString(this.uuidColumn), this.cursor.getLong(this.deletedTimeColumn), this.cursor.getInt(this.typeColumn));
    }
}
