// Stand-in for the Facebook SDK's automatic event recorder (the SDK is not served here).
package events;

public final class EventRecorder {
    public static final EventRecorder INSTANCE = new EventRecorder();
    public static volatile boolean enabled;
    public volatile boolean started;

    private EventRecorder() {
    }

    public void start() {
        started = true;
    }
}
