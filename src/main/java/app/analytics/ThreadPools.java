/*
 * Creates three shared executors in the static initializer that differ only in thread name prefix
 * and thread priority. Each pool has core size cores + 1, maximum cores * 2 + 1 and an unbounded
 * LinkedBlockingQueue. ThreadPoolExecutor starts threads beyond the core size only when the queue
 * rejects a task, and an unbounded queue never does. Each pool therefore stays at cores + 1
 * threads while surplus tasks wait. With four processors that is five threads per pool, and the
 * maximum of nine is never reached.
 */
package app.analytics;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared executors at three thread priorities. Callers name the normal pool also EXECUTOR and
 * executor, and the low one background and BACKGROUND_EXECUTOR.
 */
public final class ThreadPools {
    public static final ThreadPoolExecutor highPriorityPool;
    public static final ThreadPoolExecutor normalPriorityPool;
    public static final ThreadPoolExecutor lowPriorityPool;
    public static final ThreadPoolExecutor EXECUTOR;
    public static final ThreadPoolExecutor executor;
    public static final ThreadPoolExecutor background;
    public static final ThreadPoolExecutor BACKGROUND_EXECUTOR;

    static {
        int cores = Runtime.getRuntime().availableProcessors();
        ThreadFactory highFactory = new ThreadFactory() {
            // Each factory has its own counter, so thread numbering starts at 1 separately in each
            // pool.
            private final AtomicInteger counter = new AtomicInteger(1);
            public final Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "ThreadPools:High #" + this.counter.getAndIncrement());
                thread.setPriority(Thread.MAX_PRIORITY);
                return thread;
            }
        };
        ThreadFactory logicFactory = new ThreadFactory() {
            private final AtomicInteger counter = new AtomicInteger(1);
            public final Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "ThreadPools:Normal #" + this.counter.getAndIncrement());
                thread.setPriority(Thread.NORM_PRIORITY);
                return thread;
            }
        };
        ThreadFactory persistFactory = new ThreadFactory() {
            private final AtomicInteger counter = new AtomicInteger(1);
            public final Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "ThreadPools:Low #" + this.counter.getAndIncrement());
                thread.setPriority(Thread.MIN_PRIORITY);
                return thread;
            }
        };
        LinkedBlockingQueue<Runnable> workQ1 = new LinkedBlockingQueue<>();
        LinkedBlockingQueue<Runnable> workQ2 = new LinkedBlockingQueue<>();
        LinkedBlockingQueue<Runnable> workQ3 = new LinkedBlockingQueue<>();
        // The one-second keep-alive applies only to threads above the core size, which this queue
        // never creates, so core threads stay alive once started.
        highPriorityPool = new ThreadPoolExecutor(cores + 1, (cores * 2) + 1, 1, TimeUnit.SECONDS, workQ1, highFactory);
        normalPriorityPool = new ThreadPoolExecutor(cores + 1, (cores * 2) + 1, 1, TimeUnit.SECONDS, workQ2, logicFactory);
        // No core threads start until a task is submitted.
        lowPriorityPool = new ThreadPoolExecutor(cores + 1, (cores * 2) + 1, 1, TimeUnit.SECONDS, workQ3, persistFactory);
        // The aliases are the same executor objects, so shutting down any one of them shuts down
        // the others that share it.
        EXECUTOR = normalPriorityPool;
        executor = normalPriorityPool;
        background = lowPriorityPool;
        BACKGROUND_EXECUTOR = lowPriorityPool;
    }
}
