/*
 * Lets callers treat a null collection like an empty one when checking or mapping it.
 */
package util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.function.Function;

/**
 * Null-safe collection helpers.
 */
public final class CollectionUtils {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** A new list of the mapped items, in the collection's order. */
    public static <T, R> ArrayList<R> map(Collection<T> collection, Function<? super T, ? extends R> mapper) {
        // The list is always new and mutable; a null collection gives an empty list, and the
        // mapper is never called.
        ArrayList<R> result = new ArrayList<>();
        if (collection != null) {
            for (T item : collection) {
                result.add(mapper.apply(item));
            }
        }
        return result;
    }
}
