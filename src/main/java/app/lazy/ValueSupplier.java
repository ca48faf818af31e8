/*
 * A Supplier subtype that redeclares get without changing its contract.
 */
package app.lazy;

import java.util.function.Supplier;

/**
 * Supplies a value on request; LazySupplier asks it once and keeps the result.
 */
public interface ValueSupplier<T> extends Supplier<T> {
    @Override
    T get();
}
