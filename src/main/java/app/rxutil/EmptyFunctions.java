/*
 * Shared functional objects: no-op Runnable, Action and Consumer instances, an error consumer that
 * hands failures to the RxJava global error hook, and a Callable that makes fresh lists. Each
 * singleton holds no state, so one instance can serve every caller.
 */
package app.rxutil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class EmptyFunctions {

    public static final class EmptyRunnable implements Runnable {
        @Override public void run() {
        }

        @Override public String toString() {
            return "EmptyRunnable";
        }
    }

    public static final EmptyRunnable emptyRunnable = new EmptyRunnable();

    public static final class EmptyAction implements io.reactivex.functions.Action {
        @Override public void run() {
        }

        @Override public String toString() {
            return "EmptyAction";
        }
    }

    public static final EmptyAction emptyAction = new EmptyAction();

    /** The name the presenters use for the shared instance. */
    public static final EmptyAction EMPTY_ACTION = emptyAction;

    public static final class EmptyConsumer implements io.reactivex.functions.Consumer<Object> {
        @Override public void accept(Object t) {
        }

        @Override public String toString() {
            return "EmptyConsumer";
        }
    }

    public static final EmptyConsumer emptyConsumer = new EmptyConsumer();

    public static final class ErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
        @Override public void accept(Throwable e) {
            // Wraps the error in OnErrorNotImplementedException before calling
            // RxJavaPlugins.onError; a null error becomes a wrapped NullPointerException with a
            // null message.
            io.reactivex.plugins.RxJavaPlugins.onError(e != null ? new io.reactivex.exceptions.OnErrorNotImplementedException(e.getMessage(), e) : new io.reactivex.exceptions.OnErrorNotImplementedException(null, new NullPointerException()));
        }
    }

    public static final ErrorConsumer errorConsumer = new ErrorConsumer();

    /**
     * Same object as errorConsumer under a second name.
     */
    public static final ErrorConsumer ERROR_CONSUMER = errorConsumer;

    public static final class ListFactory<T> implements Callable {
        public final int capacity;

        public ListFactory() {
            capacity = 16;
        }

        @Override public Object call() throws Exception {
            // Each call returns a new empty ArrayList with initial capacity 16, so callers never
            // share a list.
            return new ArrayList<T>(capacity);
        }
    }
}
