// Stand-in for an SDK's result listener under a renamed name.
package listeners;

public interface ResultListener {
    void onResult(TaskResult result);
}
