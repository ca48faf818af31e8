// Stand-in for the event-transport library's SQLite event store (a renamed library internal):
// only the cursor helper, its function type and the metadata entry that the app's callbacks use.
package eventstore;

import android.database.Cursor;

import java.util.Objects;

public final class SqlEventStore {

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
