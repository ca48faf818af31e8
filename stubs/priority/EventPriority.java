// Stand-in for the event transport library's priority (not served here): how urgently an event is
// sent.
package priority;

public enum EventPriority {
    DEFAULT, VERY_LOW, HIGHEST
}
