// Stand-in for a task library's cancellation source (not served here): it only records that it
// was cancelled.
package jobs;

public class CancellableJob {
    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
