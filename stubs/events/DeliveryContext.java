// Stand-in for the event transport library's transport context (not served here): the backend an
// event goes to, its priority and its extras.
package events;

public final class DeliveryContext {
    private final String backendName;
    private final int priority;
    private final byte[] extras;

    public DeliveryContext(String backendName, int priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public String getBackendName() {
        return backendName;
    }

    public int getPriority() {
        return priority;
    }

    public byte[] getExtras() {
        return extras;
    }
}
