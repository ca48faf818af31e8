/*
 * One static helper. The private constructor keeps the class from being instantiated.
 */
package photolist;

import java.util.ArrayList;
import java.util.Collection;

/** Copies photo collections into lists an adapter can hold. */
public final class PhotoListUtils {
    private PhotoListUtils() {}

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static ArrayList toArrayList(Collection items) {
        // Null gives an empty list; otherwise the result is a new list in the collection's
        // iteration order.
        return items == null ? new ArrayList() : new ArrayList(items);
    }
}
