// Stand-in for the event-transport library's SQLite event store (a renamed library internal):
// only the cursor helper, its function type and the metadata entry that the app's callbacks use.
package eventstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import java.util.Objects;

import transport.TransportTarget;

public final class SqlEventStore {
    public final StoreConfig config;

    /** The encoding of a stored payload whose encoding name is missing. */
    public static final encoding.PayloadEncoding defaultEncoding = encoding.PayloadEncoding.of("proto");
    /** The database the events live in; the stand-in opens none, so it stays null. */
    public SQLiteDatabase database;

    public static final StoreConfig DEFAULT_CONFIG = new StoreConfig(200);

    public SqlEventStore(StoreConfig config) {
        this.config = config;
    }

    /** Events waiting for the target, at most limit; no transport stores an event here, so none wait. */
    public ArrayList<StoredEvent> loadEvents(SQLiteDatabase database, TransportTarget target, int limit) {
        return new ArrayList<>();
    }

    /** All events waiting for the target. */
    public Iterable<StoredEvent> load(TransportTarget target) {
        return new ArrayList<>();
    }

    /** A step run on a database or a cursor; the result is handed back to the caller. */
    public interface DbFunction {
        Object apply(Object input);
    }

    /** Runs the function on the cursor and always closes the cursor afterwards. */
    public static Object useCursor(Cursor cursor, DbFunction function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /** Runs the mapper on the cursor and always closes the cursor afterwards. */
    public static Object tryWithCursor(Cursor cursor, util.function.Mapper<Object, Object> mapper) {
        try {
            return mapper.apply(cursor);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
    }

    /** One name and value stored for an event (a row of event_metadata). */
    public static final class MetadataEntry {
        public final String name;
        public final String value;

        public MetadataEntry(String name, String value) {
            this.name = name;
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof MetadataEntry)) return false;
            MetadataEntry other = (MetadataEntry) o;
            return Objects.equals(name, other.name) && Objects.equals(value, other.value);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, value);
        }
    }
}
