// Stand-in for a dependency injector's result provider under a renamed name.
package app.inject;

public interface ResultFuture<T> {
    T get();
}
