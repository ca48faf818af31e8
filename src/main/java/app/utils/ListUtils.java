package app.utils;

import java.util.Collection;
import java.util.function.BiFunction;

/**
 * Null-safe emptiness checks for collections.
 */
public final class ListUtils {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /**
     * Folds the items in iteration order into initial: each step's result is handed to the next;
     * a null or empty collection gives initial back.
     */
    public static Object reduce(Collection collection, Object initial, BiFunction reducer) {
        Object result = initial;
        if (collection != null) {
            for (Object item : collection) {
                result = reducer.apply(result, item);
            }
        }
        return result;
    }
}
