/*
 * Both methods lock the instance, so readers and updates on different threads never interleave. A
 * null map passed to update is ignored.
 */
package iap;

import java.util.HashMap;
import java.util.Map;

/**
 * The tracking settings from remote config (TrackParams.getConfigMap), kept for the track
 * handlers; update replaces the values it names and keeps the rest.
 */
public final class Logger2 {
    private final HashMap<String, Object> values = new HashMap<>();

    public synchronized void update(Map map) {
        if (map != null) {
            values.putAll(map);
        }
    }

    public synchronized Object get(String key) {
        return values.get(key);
    }
}
