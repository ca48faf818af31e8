// Stand-in for the Firebase transport's SQLite event store (Firebase is not served here).
package store;

public final class EventStore {
    private EventStore() {
    }

    /** Maps a query result (a Cursor) to a value. */
    public interface Mapper {
        Object apply(Object input);
    }
}
