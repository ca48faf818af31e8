// Stand-in for an ad SDK's bundled copy of media3's ListenerSet (a renamed library internal):
// only the event type that the app's adapters implement.
package ag;

public final class ListenerRegistry {
    public interface Event {
        void invoke(Object listener);
    }
}
