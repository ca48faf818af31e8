// Stand-in for a library's serial executor under a renamed name: runs queued tasks one after another.
package executors;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class QueuedExecutor {
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public final Executor executor;
    public Runnable active;

    public QueuedExecutor(Executor executor) {
        this.executor = executor;
    }

    /** Hands the next queued task to the executor, if any. */
    public synchronized void runNext() {
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
