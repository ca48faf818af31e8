/*
 * A process-wide singleton map from id to object. Both put and the removing get are synchronized
 * on the instance.
 */
package common;

import java.util.HashMap;

/**
 * Hands objects that an Intent cannot carry (such as callbacks) from one screen to the next under
 * an id. Taking an object removes it, so a screen that is recreated puts it back first.
 */
public final class DataRepository {
    private static final DataRepository INSTANCE = new DataRepository();
    private final HashMap<String, Object> data = new HashMap<>();

    public static DataRepository getInstance() {
        return INSTANCE;
    }

    public synchronized void put(Object value, String id) {
        data.put(id, value);
    }

    public synchronized Object get(String id) {
        // Returns null when nothing was stored under the id or it was already taken, so a second
        // get for an id yields null.
        return data.remove(id);
    }
}
