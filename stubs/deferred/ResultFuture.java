// Stand-in for Firebase components' provider (not served here): hands out a value.
package deferred;

public interface ResultFuture<T> {
    T get();
}
