// Stand-in for a bundled ad SDK's copy of ExoPlayer's listener set: the events it sends to each listener.
package player;

public final class ListenerSet {
    private ListenerSet() {
    }

    /** Sent to one listener. */
    public interface Event {
        void invoke(Object listener);
    }

    /** Sent to each listener once an iteration over the queued events has finished. */
    public interface IterationFinishedEvent {
        void onIterationFinished(Object listener, EventFlags flags);
    }
}
