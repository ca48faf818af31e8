/*
 * Pairs the arguments in order, key then value, into a new map.
 */
package helper;

import java.util.HashMap;

/** Builds a string map from key, value pairs. */
public final class MapHelper {
    private MapHelper() {}

    public static HashMap<String, String> mapOf(String... keysAndValues) {
        HashMap<String, String> map = new HashMap<>();
        // An odd trailing key is dropped: mapOf("a","1","b") gives {a=1}. A repeated key keeps its
        // last value.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
