// Stand-in for a bundled ad SDK's listener hub: the event it sends to one listener.
package notify;

public final class ListenerHub {
    private ListenerHub() {
    }

    public interface Event {
        void invoke(Object listener);
    }
}
