// Stand-in for a library task that runs a callable on an executor and settles a future with its result, under a renamed name.
package app.concurrent;

import com.google.common.util.concurrent.SettableFuture;

public class DelegatingTask {
    public interface ThreadedTaskHolder {
    }

    public static class TaskHolderImpl implements ThreadedTaskHolder {
        public final SettableFuture<Object> owner;

        public TaskHolderImpl(SettableFuture<Object> owner) {
            this.owner = owner;
        }
    }
}
