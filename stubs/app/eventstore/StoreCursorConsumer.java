// Stand-in for the event-transport library's cursor step (a renamed library internal). Kind 1
// reads rows of (count, transport name) and keeps each transport's count of dropped events.
package app.eventstore;

import android.database.Cursor;

import java.util.HashMap;

import eventstore.SqlEventStore;

public final class StoreCursorConsumer implements SqlEventStore.DbFunction {
    public final SqlEventStore store;
    public final int kind;
    public final HashMap<String, Long> counts = new HashMap<>();

    public StoreCursorConsumer(SqlEventStore store, int kind) {
        this.store = store;
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        while (cursor.moveToNext()) {
            counts.put(cursor.getString(1), cursor.getLong(0));
        }
        return null;
    }
}
