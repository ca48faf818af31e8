/*
 * Disposable whose inherited dispose runs the wrapped Runnable at most once; toString shows the
 * disposed flag and the current Runnable, which is null after disposal.
 */
package disposable;

/**
 * Disposable that wraps a [Runnable] into a disposable.
 */
public final class RunnableDisposable extends ReferenceDisposable<Runnable> {

    public RunnableDisposable(Runnable value) {
        super(value);
    }

    private static final long serialVersionUID = -8219729196779211169L;

    @Override
    public final String toString() {
        return "RunnableDisposable(disposed=" + this.isDisposed() + ", " + this.get() + ")";
    }
}
