package app.analytics;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared executors at three thread priorities; only the high and normal pools are kept in fields.
 */
public final class ThreadPools {
    public static final ThreadPoolExecutor highPriorityPool;
    public static final ThreadPoolExecutor normalPriorityPool;

    static {
        int cores = Runtime.getRuntime().availableProcessors();
        ThreadFactory highFactory = new ThreadFactory() {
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
        // With an unbounded queue a ThreadPoolExecutor never grows past its core size, so each
        // pool stays at cores + 1 threads; on 4 cores that is 5, the maximum of 9 is never
        // reached.
        highPriorityPool = new ThreadPoolExecutor(cores + 1, (cores * 2) + 1, 1, TimeUnit.SECONDS, workQ1, highFactory);
        normalPriorityPool = new ThreadPoolExecutor(cores + 1, (cores * 2) + 1, 1, TimeUnit.SECONDS, workQ2, logicFactory);
        // This low-priority pool is built but held nowhere; no core threads start until a task is
        // submitted.
        new ThreadPoolExecutor(cores + 1, (cores * 2) + 1, 1, TimeUnit.SECONDS, workQ3, persistFactory);
    }
}
