/*
 * Keeps one process-wide map for handing values between callers. put stores a value under a key,
 * and take returns it once and removes it.
 */
package app.foreground;

import java.util.HashMap;

public final class TempStore {

    public final HashMap<String, Object> values = new HashMap<>();
    public static volatile TempStore instance = null;

    /**
     * Double-checked locking on the volatile field creates the instance at most once, even with
     * concurrent first calls.
     */
    public static TempStore getInstance() {
        if (instance == null) {
            synchronized (TempStore.class) {
                if (instance == null) {
                    instance = new TempStore();
                }
            }
        }
        return instance;
    }

    /**
     * Retrieves a value with specific key and removes it from the store
     */
    @SuppressWarnings("unchecked")
    public final <T> T take(String key) {
        // An absent key gives null, and the unchecked cast fails only where the caller uses the
        // value as the wrong type.
        Object result = values.get(key);
        values.remove(key);
        return (T) result;
    }

    public final void put(Object value, String key) {
        values.put(key, value);
    }
}
