// Stand-in for a library's state tracker under a renamed name: the state its listeners are told.
package trackers;

public class StateTracker {
    public volatile Object currentState;
}
