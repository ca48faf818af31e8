package pl;

import android.database.Cursor;

import database.CursorData;

/**
 * A query result whose rows stand for entities of type T; subclasses look their columns up once.
 */
public class EntityCursor<T> extends CursorData {
    public EntityCursor(Cursor cursor) {
        super(cursor);
    }
}
