/*
 * Calls the wrapped supplier at most once, on the first get, and caches the result with
 * double-checked locking. Because the volatile flag is written after the value, any thread that
 * sees true also sees the value. A null result is cached too.
 */
package app.utils;

import java.util.function.Supplier;

import app.lazy.ValueSupplier;

public final class LazySupplier<T>
        implements Supplier<T> {
    public volatile boolean initialized = false;
    public final Supplier<T> supplier;
    public T value;

    public LazySupplier(ValueSupplier supplier) {
        this.supplier = supplier;
    }

    @Override
    public final T get() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    value = supplier.get();
                    initialized = true;
                }
            }
        }
        return value;
    }
}
