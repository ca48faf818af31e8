/*
 * Both methods lock the pool, so they may be called from any thread.
 */
package app.analytics;

import java.util.ArrayDeque;
import java.util.function.Supplier;

/**
 * A pool of reusable objects: acquire hands out a released object or a new one from the factory,
 * release gives an object back for later use.
 */
public final class ObjectPool<T> {
    private final Supplier<T> factory;
    private final ArrayDeque<T> free = new ArrayDeque<>();

    public ObjectPool(Supplier<T> factory) {
        this.factory = factory;
    }

    public synchronized T acquire() {
        T item = free.poll();
        return item != null ? item : factory.get();
    }

    public synchronized void release(T item) {
        if (item != null) {
            // push and poll both work at the head, so the most recently released object is handed
            // out first. Null is never stored, which lets acquire treat a null from poll as an
            // empty pool.
            free.push(item);
        }
    }
}
