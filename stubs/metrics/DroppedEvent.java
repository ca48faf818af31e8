// Stand-in for the event transport library's dropped-event record (not served here): why events
// were dropped.
package metrics;

public final class DroppedEvent {
    public enum Reason {
        REASON_UNKNOWN, MESSAGE_TOO_OLD, CACHE_FULL, PAYLOAD_TOO_BIG, MAX_RETRIES_REACHED, INVALID_PAYLOD,
        SERVER_ERROR
    }

    private DroppedEvent() {
    }
}
