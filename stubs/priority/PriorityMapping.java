// Stand-in for the event transport library's priority mapping (not served here): the priority is
// already stored as its number.
package priority;

public final class PriorityMapping {
    private PriorityMapping() {
    }

    public static int toValue(int priority) {
        return priority;
    }
}
