// Stand-in for a library's task runner under a renamed name: counts the tasks that completed.
package tasks;

import java.util.concurrent.atomic.AtomicInteger;

public class TaskRunner {
    public final AtomicInteger completed = new AtomicInteger();

    public void complete() {
        completed.incrementAndGet();
    }
}
