/*
 * Fixed-size thread pool with a lazily built process-wide instance. get uses double-checked
 * locking on the volatile field, so concurrent first calls create only one pool. Core and maximum
 * size are equal and the queue is unbounded, so extra tasks wait instead of being rejected.
 */
package io.bidmachine;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class c extends ThreadPoolExecutor {

    private static volatile c instance;

    public c(int maxPoolSize) {
        super(maxPoolSize, maxPoolSize,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue());
    }

    public static c get() {
        if (instance == null) {
            synchronized (c.class) {
                if (instance == null) {
                    // Example: 4 available processors give 8 threads.
                    instance = new c(Runtime.getRuntime().availableProcessors() * 2);
                }
            }
        }
        return instance;
    }

}
