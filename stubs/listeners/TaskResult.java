// Stand-in for an SDK's task result under a renamed name.
package listeners;

public class TaskResult {
    public final boolean success;
    public final Object value;

    public TaskResult(boolean success, Object value) {
        this.success = success;
        this.value = value;
    }
}
