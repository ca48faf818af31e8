// Stand-in for a second bundled ad SDK copy of ExoPlayer's listener set.
package playerutil;

public final class ListenerList {
    private ListenerList() {
    }

    /** Sent to each listener once the queued events were sent. */
    public interface FinishedEvent {
        void onListenersNotified(Object listener, FlagSet flags);
    }
}
