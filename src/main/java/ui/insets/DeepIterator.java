/*
 * Walks a tree depth-first in pre-order, returning each element before its children, with the
 * expander supplying each element's child iterator. current is the iterator being drained and
 * pending is a stack of suspended parent iterators, so hasNext only needs to check current.
 */
package ui.insets;

import java.util.ArrayList;
import java.util.Iterator;

import app.collections.CollectionQueries;
import app.collections.MutableCollections;
import kotlin.jvm.functions.Function1;
import app.markers.ReadOnlyMarker;
import org.jetbrains.annotations.NotNull;

public final class DeepIterator<T> implements Iterator<T>, ReadOnlyMarker {

    @NotNull
    public final Function1<T, Iterator<T>> expander;

    /**
     * Parents are pushed when next descends and popped once current runs dry; with roots [A, D]
     * where A has child B, the order is A, B, D.
     */
    @NotNull
    public final ArrayList pending;

    @NotNull
    public Iterator<? extends T> current;

    public DeepIterator(@NotNull RootIterator iterator, @NotNull ChildIteratorFunction expander) {
        this.expander = (Function1<T, Iterator<T>>) (Function1) expander;
        this.pending = new ArrayList<>();
        this.current = (Iterator<? extends T>) iterator;
    }

    @Override
    public final boolean hasNext() {
        return current.hasNext();
    }

    @Override
    public final T next() {
        T next = current.next();

        // Descend into the element's children, or climb back up once the current level is exhausted.
        Iterator<T> expanded = expander.invoke(next);
        if (expanded == null || !expanded.hasNext()) {
            // Pops every exhausted level at once, so current is left non-empty unless the whole
            // walk has ended, which keeps hasNext correct.
            while (!current.hasNext() && !pending.isEmpty()) {
                current = (Iterator<? extends T>) CollectionQueries.last(pending);
                MutableCollections.removeLast(pending);
            }
        } else {
            pending.add(current);
            current = expanded;
        }
        return next;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
