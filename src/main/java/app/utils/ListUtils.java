/*
 * Static helpers over collections: null-safe emptiness tests, a left fold that passes each reducer
 * result into the next call, and a test on a list of usage events that looks only at its size and
 * the type of its first event.
 */
package app.utils;

import android.app.usage.UsageEvents;

import java.util.Collection;
import java.util.LinkedList;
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
            // The fold follows the collection's iteration order; e.g. items [2, 3] with initial 1
            // and an adding reducer give (1 + 2) + 3 = 6.
            for (Object item : collection) {
                result = reducer.apply(result, item);
            }
        }
        return result;
    }

    /**
     * A run of one app's usage events counts as a background launch when the app was already at
     * work before any of its screens came to the front: its first event is not type 1. A session
     * that opens with the app coming to the front (type 1) is a foreground launch only.
     */
    public static boolean isValidSession(LinkedList<UsageEvents.Event> session) {
        // Fewer than two events never count, so a lone event returns false even when it is not a
        // resumed event.
        if (session == null || session.size() < 2) {
            return false;
        }
        return session.getFirst().getEventType() != UsageEvents.Event.ACTIVITY_RESUMED;
    }
}
