package util;

import java.util.HashMap;

/**
 * Builds a HashMap from keys and values given in turn: key, value, key, value, ...
 */
public final class MapBuilder {
    public static HashMap<String, Object> of(Object... keysAndValues) {
        if (keysAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("Keys and values must come in pairs");
        }
        HashMap<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
        return map;
    }

    public static HashMap<String, Object> mapOf(Object... keysAndValues) {
        return of(keysAndValues);
    }

    public static HashMap<String, Object> hashMapOf(Object... keysAndValues) {
        return of(keysAndValues);
    }
}
