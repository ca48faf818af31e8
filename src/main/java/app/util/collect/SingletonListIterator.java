/*
 * A list iterator over exactly one element. The base class is given the starting index and a size
 * of 1. next and previous both return the same element while moving the index by one. Each throws
 * NoSuchElementException when the base class reports no element in that direction.
 */
package app.util.collect;

import java.util.NoSuchElementException;

public final class SingletonListIterator<E> extends BaseListIterator<E> {
    public final E element;

    public SingletonListIterator(E element, int index) {
        super(index, 1);
        this.element = element;
    }

    @Override
    public final E next() {
        if(!this.hasNext()) {
            throw new NoSuchElementException();
        } else {
            // The index moves forward before the element is returned, so the next hasNext call
            // sees the new position.
            ++this.index;
            return this.element;
        }
    }

    @Override
    public final E previous() {
        if(!this.hasPrevious()) {
            throw new NoSuchElementException();
        } else {
            // The index moves back before returning, which mirrors next, so alternating next and
            // previous keeps returning the one element.
            --this.index;
            return this.element;
        }
    }
}
