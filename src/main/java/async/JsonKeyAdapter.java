/*
 * Answers exists with JSONObject.has on target, which must be a JSONObject or the cast throws. A
 * key mapped to JSON null still counts as present.
 */
package async;

import org.json.JSONObject;

import app.remoteconfig.KeyResolver;

/**
 * Tells the remote config key resolver whether a key is in a config JSON object (case 19, the
 * only one the code uses).
 */
public final class JsonKeyAdapter implements KeyResolver.KeyChecker {
    public final Object target;
    public final int id;

    public JsonKeyAdapter(Object target, int id) {
        this.target = target;
        this.id = id;
    }

    @Override
    public boolean exists(String key) {
        return ((JSONObject) target).has(key);
    }
}
