// Stand-in for a library class under a renamed name that owns a queue of runnables.
package dispatch;

import java.util.ArrayDeque;

public class QueueOwner {
    public final Queue queue = new Queue();

    /** A plain FIFO of runnables; enqueue adds one at the tail. */
    public static class Queue {
        public final ArrayDeque<Runnable> items = new ArrayDeque<>();

        public synchronized void enqueue(Runnable runnable) {
            items.add(runnable);
        }
    }
}
