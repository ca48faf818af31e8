// Stand-in for the Facebook SDK's event log helper under a renamed name (only its class is used).
package eventlog;

public final class EventLogHelper {
    private EventLogHelper() {
    }
}
