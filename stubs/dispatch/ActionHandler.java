// Stand-in for a listener type of BidMachine's bundled copy of media3 (the BidMachine SDK is not
// served here): a listener that is told about a target and the reason code of a change.
package dispatch;

public final class ActionHandler {

    public interface Callback {
        void dispatch(DispatchTarget target, int kind);
    }
}
