// Stand-in for an outside SDK's callback chain (not served here): the callback type it tells of
// each event.
package chain;

public final class CallbackChain {
    private CallbackChain() {
    }

    public interface Callback {
        void onEvent(ChainEvent event);
    }
}
