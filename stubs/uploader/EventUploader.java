// Stand-in for the event transport library's uploader (not served here): the store it reads the
// waiting events from.
package uploader;

import eventstore.SqlEventStore;

public final class EventUploader {
    public final SqlEventStore store;

    public EventUploader(SqlEventStore store) {
        this.store = store;
    }
}
