// Stand-in for a collections library's sorted-iterable contract (the library is not served here):
// an Iterable whose elements are in the order of its comparator.
package ordering;

import java.util.Comparator;

public interface ComparatorIterable<E> extends Iterable<E> {
    Comparator<?> comparator();
}
