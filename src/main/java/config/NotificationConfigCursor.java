/*
 * Wraps a notification_clean_config cursor and resolves the package_name and intercept_type column
 * indexes once at construction, so row reads need no repeated lookup.
 */
package config;

import android.database.Cursor;

import database.CursorData;

/**
 * A notification_clean_config query result with its columns looked up once.
 */
public final class NotificationConfigCursor extends CursorData {
    public final int packageNameColumn;
    public final int interceptTypeColumn;

    public NotificationConfigCursor(Cursor cursor) {
        super(cursor);
        // A null cursor gives -1 for both indexes, the same value getColumnIndex returns for a
        // column that is absent.
        this.packageNameColumn = cursor == null ? -1 : cursor.getColumnIndex("package_name");
        this.interceptTypeColumn = cursor == null ? -1 : cursor.getColumnIndex("intercept_type");
    }
}
