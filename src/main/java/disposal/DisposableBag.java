/*
 * add and the snapshot taken in disposeAll share the object's lock. A disposable is removed before
 * it is disposed, so one disposeAll call disposes it once.
 */
package disposal;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Holds the disposables of running work so that they can all be cancelled together. The bag
 * stays usable after disposeAll.
 */
public final class DisposableBag {
    public final List<Disposable> disposables = new ArrayList<>();

    public synchronized void add(Disposable disposable) {
        disposables.add(disposable);
    }

    public void disposeAll() {
        List<Disposable> toDispose;
        synchronized (this) {
            toDispose = new ArrayList<>(disposables);
            disposables.clear();
        }
        // Disposing outside the lock lets a disposable's cleanup call add without waiting. Such
        // additions stay in the bag for the next disposeAll.
        for (Disposable disposable : toDispose) {
            disposable.dispose();
        }
    }
}
