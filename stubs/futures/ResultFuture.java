// Stand-in for WorkManager's settable future under a renamed name.
package futures;

import com.google.common.util.concurrent.ListenableFuture;

public class ResultFuture extends BaseFuture {
    public ListenableFuture<?> source;
    public boolean cancelled;

    /** Takes its result from the given future. */
    public boolean setFrom(ListenableFuture<?> future) {
        // This only stores the future, whereas the library's future copies its eventual result
        // across.
        source = future;
        return true;
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        value = new Cancelled(mayInterruptIfRunning);
        return true;
    }
}
