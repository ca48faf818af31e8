// Stand-in for Firebase components' deferred value (not served here): the handler told once the
// value's provider is available.
package deferred;

public final class DeferredValue {
    private DeferredValue() {
    }

    /** Told the provider once it is available; handlers override either method. */
    public interface Handler {
        default void handle(ResultFuture future) {
            registerSubscriber(future);
        }

        default void registerSubscriber(ResultFuture future) {
        }
    }
}
