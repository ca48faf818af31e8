/*
 * Function interface that yields a T each time get is called.
 */
package app.function;

public interface Supplier<T> {
    T get();
}
