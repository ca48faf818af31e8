/*
 * Wraps one JSON configuration object together with the reader that resolves its keys. Each getter
 * first asks the reader for the raw value. That value may come from a condition or from a
 * language/region variant of the key rather than the literal key. The getter then converts the
 * value to the requested type, or falls back to a default when the value is missing or unusable.
 * The boolean and time getters pass text to the reader's resolver, so they also honour its empty
 * marker and option syntax.
 */
package app.remoteconfig;

import app.analytics.Logger2;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ConfigObject {
    public final JSONObject json;
    public final ConfigReader2 reader;
    private static final String TAG = Logger2.TAG;

    public ConfigObject(ConfigReader2 reader, JSONObject json) {
        this.json = json;
        this.reader = reader;
    }

    ////////////////////////////
    //  GET METHODS ///////////
    ////////////////////////////

    // Boolean value for a key; false when missing or unrecognized.
    public boolean getBoolean(String key) {
        // Non-string values such as a JSON true are turned into text first, so true and "true"
        // resolve alike. Null stays null, which the resolver treats as empty, so the result is
        // false.
        Object value = reader.getValue(key, json);
        String rawValue;
        if (value instanceof String) {
            rawValue = (String) value;
        } else if (value != null) {
            rawValue = String.valueOf(value);
        } else {
            rawValue = null;
        }
        return reader.resolver.parseBoolean(rawValue, false);
    }

    // Time value in milliseconds, or the default when missing or malformed.
    public long getLongOrDefault(long defaultValue, String key) {
        // The default comes first here, unlike in the other getters. The resolver returns that
        // default for null, for the empty marker or for an unparseable time.
        Object value = reader.getValue(key, json);
        String rawValue;
        if (value instanceof String) {
            rawValue = (String) value;
        } else if (value != null) {
            rawValue = String.valueOf(value);
        } else {
            rawValue = null;
        }
        return reader.resolver.parseTime(defaultValue, rawValue);
    }

    // Integer value from a number or numeric string, or the default.
    public int getInt(String key, int defaultValue) {
        Object rawValue = reader.getValue(key, json);

        Integer intValue = null;
        // JSON numbers of other types are truncated by intValue, e.g. 3.9 gives 3.
        if (rawValue instanceof Integer) {
            intValue = (Integer) rawValue;
        } else if (rawValue instanceof Number) {
            intValue = ((Number) rawValue).intValue();
        } else if (rawValue instanceof String) {
            try {
                // Numeric text is parsed as a double and then cast, so "3.9" yields 3 and a value
                // beyond the int range saturates at the int limit.
                intValue = (int) Double.parseDouble((String) rawValue);
            } catch (NumberFormatException ignored) {
            }
        }
        return intValue != null ? intValue : defaultValue;
    }

    // Long value from a number or numeric string, or the default.
    public long getLong(String key, long defaultValue) {
        Object rawValue = reader.getValue(key, json);

        Long longValue = null;
        if (rawValue instanceof Long) {
            longValue = (Long) rawValue;
        } else if (rawValue instanceof Number) {
            longValue = ((Number) rawValue).longValue();
        } else if (rawValue instanceof String) {
            try {
                // As in getInt, fractional text is truncated toward zero, e.g. "12.7" gives 12.
                longValue = (long) Double.parseDouble((String) rawValue);
            } catch (NumberFormatException ignored) {
            }
        }
        return longValue != null ? longValue : defaultValue;
    }

    // Fetch String value from config with optional language+region personalization.
    public String getString(String key, String defaultValue) {
        Object value = reader.getValue(key, json);
        String rawValue;
        if (value instanceof String) {
            rawValue = (String) value;
        } else if (value != null) {
            rawValue = String.valueOf(value);
        } else {
            rawValue = null;
        }
        // The text is returned as is, without the resolver's empty-marker or option handling that
        // getBoolean applies.
        return rawValue != null ? rawValue : defaultValue;
    }

    // Get JSONArray by key, or null when the value is not an array.
    public ConfigArray getArray(String key) {
        Object rawValue = reader.getValue(key, json);
        // Any non-array value, including a string that holds array text, yields null. The wrapper
        // shares this object's reader.
        JSONArray array = rawValue instanceof JSONArray ? (JSONArray) rawValue : null;
        return array != null ? new ConfigArray(array, reader) : null;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
