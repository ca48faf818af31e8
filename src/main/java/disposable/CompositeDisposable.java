/*
 * Container that gathers disposables into an open-addressing hash set so they can all be disposed
 * together. c adds an item, b removes one without disposing it, and d removes one and then
 * disposes it. dispose is one-way: it detaches the set and disposes every member. Once disposed,
 * the container disposes any newly added item at once instead of keeping it. Every change to the
 * set happens under this object's monitor.
 */
package disposable;

import java.util.ArrayList;
import java.util.List;

final public class CompositeDisposable implements Disposable, xp.a_2 {

    /**
     * Created on the first add and set back to null by dispose, so null means nothing was added
     * yet or the container is disposed.
     */
    public hq.d_2<Disposable> disposables;

    /**
     * Volatile, so the unlocked fast-path reads see a dispose made on another thread; the only
     * write happens under the monitor.
     */
    public volatile boolean disposed;

    @Override
    public final void dispose() {
        if (disposed) {
            return;
        }
        hq.d_2<Disposable> set;
        // The set is detached under the lock and its items disposed outside it, so their dispose
        // code never runs while this monitor is held.
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            set = disposables;
            disposables = null;
        }
        if (set == null) {
            return;
        }
        List<Throwable> errors = null;
        // Walks the raw slot array; empty slots are null, fail the instanceof test and are
        // skipped.
        Object[] items = set.d;
        for (Object o : items) {
            if (o instanceof Disposable) {
                try {
                    ((Disposable) o).dispose();
                } catch (Throwable ex) {
                    // Each failure is passed to b.b_2.l0 and collected, so one failing item does
                    // not stop the others from being disposed.
                    b.b_2.l0(ex);
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }
                    errors.add(ex);
                }
            }
        }
        if (errors != null) {
            // A single failure is rethrown through hq.b_2.a; two or more are wrapped together in
            // one vp.a_2.
            if (errors.size() == 1) {
                throw hq.b_2.a(errors.get(0));
            }
            throw new vp.a_2(errors);
        }
    }

    @Override
    public final boolean c(Disposable d) {

        // While not disposed, adds d and returns true; otherwise d is disposed right away and
        // false returned, so an item added late never stays live.
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    hq.d_2<Disposable> set = disposables;
                    if (set == null) {
                        set = new hq.d_2<>();
                        disposables = set;
                    }
                    set.a(d);
                    return true;
                }
            }
        }
        d.dispose();
        return false;
    }

    @Override
    public final boolean b(Disposable d) {
        if (d == null) {
            throw new NullPointerException("Disposable item is null");
        }
        if (!disposed) {
            synchronized (this) {
                if (disposed) {
                    return false;
                }

                hq.d_2<Disposable> set = disposables;
                if (set == null) {
                    // No set yet means nothing was ever added, so there is nothing to remove.
                    return false;
                }
                // Open-addressing lookup of the item in the set's key array.
                Object[] items = set.d;
                int mask = set.a;
                int hash = d.hashCode() * -1640531527;
                // The shift folds the upper half of the mixed hash into the low bits that the mask
                // keeps; with mask 15, a mixed value of 0x12345 starts at slot 5.
                int pos = (hash ^ hash >>> 16) & mask;
                Object current = items[pos];
                if (current == null) {
                    return false;
                }
                if (!current.equals(d)) {
                    do {
                        // Linear probing that wraps from mask back to 0 and stops at d or at an
                        // empty slot, which means d is absent.
                        pos = pos + 1 & mask;
                        current = items[pos];
                        if (current == null) {
                            return false;
                        }
                    } while (!current.equals(d));
                }
                // Hands the found slot to set.b, which takes the item out of the table; d itself
                // is not disposed here.
                set.b(pos, mask, items);
            }
            return true;
        }
        return false;
    }

    /**
     * Delete [disposable] from container and dispose it.
     */
    @Override
    public final boolean d(Disposable disposable) {
        // Disposes only when the removal succeeded, so an item not held here, or any item once the
        // container is disposed, is left untouched.
        if (b(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }
}
