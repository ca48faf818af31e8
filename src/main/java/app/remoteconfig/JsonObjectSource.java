/*
 * Lets condition processing check key presence and read arrays directly from one JSON object.
 */
package app.remoteconfig;

import org.json.JSONArray;
import org.json.JSONObject;

// Exposes a JSON configuration object to the condition processor.
public final class JsonObjectSource implements ConditionProcessor.ConfigStore {
    private final JSONObject json;

    public JsonObjectSource(JSONObject json) {
        this.json = json;
    }

    @Override public boolean hasKey(String key) {
        return json.has(key);
    }

    @Override public JSONArray getArray(String key) {
        // optJSONArray gives null when the key is missing or the value is not an array.
        return json.optJSONArray(key);
    }
}
