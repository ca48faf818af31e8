// Stand-in for the event transport library's SQLite event store (not served here): the database,
// its limits and the dropped-event counts the insert step reads and writes.
package persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import encoding.PayloadEncoding;
import events.DeliveryContext;
import metrics.DroppedEvent;

public class EventDatabase {
    /** One step run with the open database. */
    public interface DbOperation {
        Object apply(Object db);
    }

    public static final PayloadEncoding DEFAULT_ENCODING = PayloadEncoding.of("proto");

    private final SQLiteDatabase database;
    public final StoreConfig config;

    public EventDatabase(SQLiteDatabase database, StoreConfig config) {
        this.database = database;
        this.config = config;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public long getPageCount() {
        return database.compileStatement("PRAGMA page_count").simpleQueryForLong();
    }

    public void recordDroppedEvents(long count, DroppedEvent.Reason reason, String logSource) {
        database.execSQL("INSERT OR IGNORE INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, 0)",
                new Object[] {logSource, reason.ordinal()});
        database.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                new Object[] {count, logSource, reason.ordinal()});
    }

    /** The row id of the transport context with this backend and priority, or null. */
    public static Long findContextId(SQLiteDatabase db, DeliveryContext context) {
        // Unlike the transport library's lookup, which also matches the context's extras or
        // requires them to be null, this stub matches only backend name and priority and returns
        // the first such row whatever its extras.
        try (Cursor cursor = db.query("transport_contexts", new String[] {"_id"}, "backend_name = ? and priority = ?",
                new String[] {context.getBackendName(), String.valueOf(context.getPriority())}, null, null, null)) {
            return cursor.moveToNext() ? cursor.getLong(0) : null;
        }
    }
}
