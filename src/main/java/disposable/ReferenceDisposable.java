package disposable;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Abstract base class for [AtomicReference] based disposables.
 * @param <T> the value type held in atomic reference.
 */
public abstract class ReferenceDisposable<T> extends AtomicReference<T> implements Disposable {

    private static final long serialVersionUID = 6537757548749041217L;

    public ReferenceDisposable(T value) {
        super(value);
    }

    @Override
    public final void dispose() {
        // getAndSet makes disposal one-shot: if threads race, only the one that swaps out the
        // non-null value runs it.
        if (get() != null) {
            Object old = getAndSet(null);
            if (old != null) {
                // The held value is run as a Runnable on disposal.
                ((Runnable) old).run();
            }
        }
    }

    /**
     * Disposed means the reference is null, so constructing with null gives an already-disposed
     * instance.
     */
    public final boolean isDisposed() {
        return get() == null;
    }
}
