/*
 * Serves typed remote config values (boolean, double, string, string array, JSON object and JSON
 * array) from resolvers that RemoteConfigInitializer installs before it sets ready. Each getter
 * returns its default until ready is true. After that, the getter fetches the raw string through
 * getRawValue, which first asks the condition processor and otherwise resolves the key and reads
 * the remote store. Parsed JSON is cached per key string until a refresh clears the caches.
 * refreshPlaceholders pushes placeholder maps from the store into the key, value and condition
 * resolvers.
 */
package app.remoteconfig;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.AppContext;
import app.analytics.Logger2;
import app.dispatch.TypeAdapter;

public class RemoteConfigController extends ConfigReader {

    public static final Logger2 LOG;

    /**
     * Assigned by the initializer before ready is set. The getters dereference it without a null
     * check, so they depend on that order.
     */
    public volatile android.support.v4.media.b_2 remoteStore;
    public volatile ValueResolver valueDecoder;
    public volatile KeyResolver placeholderResolver;
    public volatile ConditionProcessor keyResolver;
    public ConfigReader2 conditionEvaluator;
    public ConfigSnapshot settings;
    /**
     * Keyed by the key's string form. refresh clears this cache and the array cache, so the next
     * lookup reparses the value.
     */
    public final HashMap jsonObjectCache = new HashMap<>();
    public final HashMap jsonArrayCache = new HashMap<>();

    /**
     * Lets KeyResolver ask whether a key exists. It reads remoteStore on every call, so it follows
     * any later replacement of the store.
     */
    public final KeyResolver.KeyChecker placeholderCallback = new KeyResolver.KeyChecker() {
        @Override
        public final boolean exists(final String s) {
            return RemoteConfigController.this.remoteStore.h(s);
        }
    };

    /**
     * Set to true only after every resolver has been assigned. Because the field is volatile, a
     * thread that reads true also sees those assignments.
     */
    public volatile boolean ready = false;

    static {
        String tag = Logger2.buildTag("");
        LOG = new Logger2(tag);
    }

    /**
     * The same Logger2 object as LOG, exposed under a second name.
     */
    public static final Logger2 logger = LOG;

    /**
     * Walks a dotted path that has been split into segments, starting at index depth. It returns
     * the string at the last segment, or null if any step is missing or is not an object. Example:
     * segments [cfg, a, b] at depth 1 read cfg's object a, then return its string b. Fewer than
     * two segments always yield null.
     */
    public static String resolveJsonPath(final ConfigObject rawObj, final String[] remainingKeys, final int depth) {
        if (remainingKeys.length < 2) {
            return null;
        }
        if (depth >= remainingKeys.length) {
            return null;
        }

        // Last segment: read it as a string, or null if absent.
        if (depth == remainingKeys.length - 1) {
            return rawObj.getString(remainingKeys[depth], null);
        }

        final String currentKey = remainingKeys[depth];
        final JSONObject rawJson = rawObj.json;
        final ConfigReader2 reader = rawObj.reader;
        // Intermediate values are read through the object's reader. Any value that is not a
        // JSONObject ends the walk with null.
        final Object value = reader.getValue(currentKey, rawJson);
        JSONObject json3;
        if (value instanceof JSONObject) {
            json3 = (JSONObject) value;
        } else {
            json3 = null;
        }
        ConfigObject nested;
        if (json3 == null) {
            nested = null;
        } else {
            // The nested object keeps the same reader, so deeper lookups are resolved the same
            // way.
            nested = new ConfigObject(reader, json3);
        }
        if (nested == null) {
            return null;
        }
        return resolveJsonPath(nested, remainingKeys, depth + 1);
    }

    @Override
    public final boolean getBooleanFromKey(final ConfigKey configKey, final boolean defaultValue) {
        // Returns the default when the controller is not ready or the raw value is empty.
        // Otherwise the value decoder parses the raw value and also falls back to the default.
        if (!this.ready) {
            LOG.debug("getBoolean. RemoteConfigController is not ready, return default. Key: " + configKey + ", defaultValue: " + defaultValue);
            return defaultValue;
        }
        final String rawValue = this.getRawValue(configKey);
        if (TextUtils.isEmpty(rawValue)) {
            return defaultValue;
        }
        return this.valueDecoder.parseBoolean(rawValue, defaultValue);
    }

    @Override
    public final double getDoubleFromKey(final ConfigKey configKey, double n) {
        if (!this.ready) {
            LOG.debug("getLong. RemoteConfigController is not ready, return default. Key: " + configKey + ", defaultValue:" + n);
            return n;
        }
        final String rawValue = this.getRawValue(configKey);
        // An empty raw value is not final here. The key is resolved again and, if it resolves, the
        // store's numeric lookup answers instead of n.
        if (TextUtils.isEmpty(rawValue)) {
            final KeyResolver placeholderResolver = this.placeholderResolver;
            final boolean testEnabled = ExperimentGate.isTestEnabled(AppContext.application);
            final String resolveKey = KeyResolver.resolveKey(configKey, placeholderResolver.keyChecker, false, testEnabled);
            if (!TextUtils.isEmpty(resolveKey)) {
                return this.remoteStore.k(resolveKey);
            }
            return n;
        }
        final ValueResolver valueDecoder = this.valueDecoder;
        // Values the decoder treats as empty keep n. Other values are trimmed before resolution,
        // e.g. raw " 2.5 " becomes "2.5", then parsed.
        if (!valueDecoder.isEmptyValue(rawValue)) {
            final String resolved = valueDecoder.resolveOptions(rawValue.trim());
            try {
                n = Double.parseDouble(resolved);
            } catch (NumberFormatException | NullPointerException ex) {
                ValueResolver.log.error(null, ex);
            }
        }
        return n;
    }

    @Override
    public final ConfigObject getObjectFromKey(final ConfigKey obj, final ConfigObject json2) {
        if (!this.ready) {
            LOG.debug("getRawJSONObject. RemoteConfigController is not ready, return default");
            return json2;
        }
        final String rawValue = this.getRawValue(obj);
        if (TextUtils.isEmpty(rawValue)) {
            return json2;
        }
        // The cache is checked only after the raw value is known to be non-empty, so an empty
        // value always returns json2, never a cached object.
        final String string = obj.toString();
        if (this.jsonObjectCache.containsKey(string)) {
            return (ConfigObject) this.jsonObjectCache.get(string);
        }
        JSONObject json4;
        try {
            json4 = new JSONObject(rawValue);
        } catch (JSONException parseError) {
            // The value may be URL-encoded; retry after decoding it.
            try {
                json4 = new JSONObject(URLDecoder.decode(rawValue, "UTF-8"));
            } catch (JSONException | UnsupportedEncodingException decodeError) {
                // The first parse error is the one logged. The default is returned without being
                // cached, so the next call parses again.
                LOG.error(null, parseError);
                return json2;
            }
        }
        // Wrapped with the shared ConfigReader2, so later reads such as resolveJsonPath go through
        // it.
        final ConfigObject configObject = new ConfigObject(this.conditionEvaluator, json4);
        this.jsonObjectCache.put(string, configObject);
        return configObject;
    }

    @Override
    public final boolean isFeatureDisabled(final String s) {
        // Returns false before ready. After that, the remote store answers for the literal key s,
        // with no condition or key resolution.
        if (!this.ready) {
            LOG.debug("getPrimitiveBoolean. RemoteConfigController is not ready, return false. Key: ".concat(s));
            return false;
        }
        return this.remoteStore.i(s);
    }

    @Override
    public final String getStringFromKey(final ConfigKey obj, final String value) {
        if (!this.ready) {
            LOG.debug("getString. RemoteConfigController is not ready, return default. Key: " + obj + ", defaultValue:" + value);
            return value;
        }
        final String rawValue = this.getRawValue(obj);
        if (TextUtils.isEmpty(rawValue)) {
            return value;
        }
        // Placeholders in a non-empty raw value are replaced, and the caller's default is passed
        // along.
        return this.valueDecoder.replacePlaceholders(rawValue, value);
    }

    /**
     * Mirrors getObjectFromKey for arrays, but returns null instead of a caller default when the
     * controller is not ready or the value is empty or unparsable.
     */
    public final ConfigArray getJsonArray(final ConfigKey obj) {
        if (!this.ready) {
            LOG.debug("getJsonArray. RemoteConfigController is not ready, return default");
            return null;
        }
        final String rawValue = this.getRawValue(obj);
        if (TextUtils.isEmpty(rawValue)) {
            return null;
        }
        final String string = obj.toString();
        if (this.jsonArrayCache.containsKey(string)) {
            return (ConfigArray) this.jsonArrayCache.get(string);
        }
        JSONArray json2;
        try {
            json2 = new JSONArray(rawValue);
        } catch (JSONException parseError) {
            // The value may be URL-encoded; retry after decoding it.
            try {
                json2 = new JSONArray(URLDecoder.decode(rawValue, "UTF-8"));
            } catch (JSONException | UnsupportedEncodingException decodeError) {
                LOG.error(null, parseError);
                return null;
            }
        }
        final ConfigArray configArray = new ConfigArray(json2, this.conditionEvaluator);
        this.jsonArrayCache.put(string, configArray);
        return configArray;
    }

    /**
     * Two-stage lookup. If the condition processor derives a condition key, that key selects a
     * conditional value. If this yields nothing, the key is resolved using the test flag and read
     * from the remote store. Returns null when neither stage produces a key.
     */
    public final String getRawValue(final ConfigKey configKey) {
        final String conditionKey = this.keyResolver.getConditionKey(configKey);
        String s;
        if (!TextUtils.isEmpty(conditionKey)) {
            final ConditionProcessor keyResolver2 = this.keyResolver;
            s = (String) keyResolver2.getConditionalValue(conditionKey, new TypeAdapter(28));
        } else {
            s = null;
        }
        // Fall back to the remote store when no condition supplied a value.
        if (TextUtils.isEmpty(s)) {
            final KeyResolver placeholderResolver = this.placeholderResolver;
            final boolean testEnabled = ExperimentGate.isTestEnabled(AppContext.application);
            final String resolveKey = KeyResolver.resolveKey(configKey, placeholderResolver.keyChecker, false, testEnabled);
            if (TextUtils.isEmpty(resolveKey)) {
                return null;
            }
            s = this.remoteStore.q(resolveKey);
        }
        return s;
    }

    /**
     * Reuses getJsonArray's caching and null handling, then lets the decoder turn the array into
     * strings, with value as the fallback.
     */
    public final String[] getStringArray(final ConfigKey configKey, final String[] value) {
        if (!this.ready) {
            LOG.debug("getStringArray. RemoteConfigController is not ready, return default. Key: " + configKey);
            return value;
        }
        final ConfigArray json = this.getJsonArray(configKey);
        if (json == null) {
            return value;
        }
        return this.valueDecoder.parseStringArray(json.array, value);
    }

    public final void refreshPlaceholders() {
        // The same com_ConditionPlaceholders map goes to both the condition processor and the
        // evaluator inside conditionEvaluator, so both see identical condition placeholders. All
        // three resolvers must already exist when this runs.
        final HashMap p = this.remoteStore.p("com_ConditionPlaceholders");
        this.keyResolver.placeholders = p;
        this.valueDecoder.placeholders = this.remoteStore.p("com_Placeholders");
        this.conditionEvaluator.conditionEvaluator.placeholders = p;
    }
}
