/*
 * Implements the base class's config methods by delegating to the static client in
 * RemoteConfigManager. The typed readers share one path. A config that is not ready returns a
 * default of false, null or 0, and most readers then pass the key through resolveTestKey. A key
 * that hasValue rejects returns the same default; otherwise the value comes from the active
 * source, with the default source as fallback. Reads served from the active source report the key
 * through onActiveValueUsed, and the JSON readers parse the resolver's string and return null on
 * malformed text.
 */
package app.remoteconfig;

import app.analytics.Logger2;
import configvalues.ConfigSnapshotSource;
import configvalues.ValueResolver;
import app.util2.PathUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Use this class to manage remote config.
 */
public final class RemoteConfigProvider extends android.support.v4.media.b_2 {

    public RemoteConfigProvider() {
        super(0);
    }

    //RemoteConfig implementation
    @Override
    public final void e() {
        // Reading the logger makes sure the manager's static state is initialized.
        Logger2 logger = RemoteConfigManager.logger;
    }

    @Override
    public final String r() {
        // Returns the long stored under the same key onFetchCompleted compares, as text; it is "0"
        // when the config is not ready or the key is absent.
        return String.valueOf(RemoteConfigManager.getLong(""));
    }

    @Override
    public final void z() {
        // Fetching is skipped until the manager is ready, so no fetch starts before remoteConfig
        // and initialized are set.
        if (RemoteConfigManager.isReady() && RemoteConfigManager.remoteConfig != null)
            RemoteConfigManager.fetchAndActivate();
    }

    @Override
    public final boolean h(String key) {
        // Checks the key exactly as given, with no test_ substitution.
        return RemoteConfigManager.hasValue(key);
    }

    @Override
    public final boolean i(String key) {
        if (!RemoteConfigManager.isReady()) {
            RemoteConfigManager.logger.debug("Frc is not ready, key:".concat(key));
            return false;
        }
        // Unlike the other typed readers, this one does not pass the key through resolveTestKey
        // first.
        if (!RemoteConfigManager.hasValue(key))
            return false;

        ValueResolver resolver = RemoteConfigManager.remoteConfig.valueResolver;
        ConfigSnapshotSource activeSource = resolver.activeSource;
        // An active value that matches neither pattern, such as maybe, is not reported and falls
        // through to the default source.
        String activeValue = ValueResolver.readString(activeSource, key);
        if (activeValue != null) {
            if (ValueResolver.TRUE_PATTERN.matcher(activeValue).matches()) {
                resolver.onActiveValueUsed(activeSource.getSnapshot(), key);
                return true;
            }
            if (ValueResolver.FALSE_PATTERN.matcher(activeValue).matches()) {
                resolver.onActiveValueUsed(activeSource.getSnapshot(), key);
                return false;
            }
        }
        String defaultValue = ValueResolver.readString(resolver.defaultSource, key);
        // A missing default is logged as missing and read as false.
        if (defaultValue == null) {
            ValueResolver.logMissingValue(key, "Boolean");
            return false;
        }
        if (ValueResolver.TRUE_PATTERN.matcher(defaultValue).matches())
            return true;
        if (ValueResolver.FALSE_PATTERN.matcher(defaultValue).matches())
            return false;
        // A default that is neither true-like nor false-like is also logged as missing and read as
        // false.
        ValueResolver.logMissingValue(key, "Boolean");
        return false;
    }

    @Override
    public final String q(String key) {
        if (!RemoteConfigManager.isReady()) {
            RemoteConfigManager.logger.debug(PathUtils.concat("Frc is not ready. Key:", key));
            return null;
        }

        key = RemoteConfigManager.resolveTestKey(key);

        // The resolver's string is trimmed, so surrounding whitespace never reaches callers; a key
        // without a value yields null rather than an empty string.
        return RemoteConfigManager.hasValue(key) ? RemoteConfigManager.remoteConfig.valueResolver.getString(key).trim() : null;
    }

    @Override
    public final long n(String key) {
        return RemoteConfigManager.getLong(key);
    }

    @Override
    public final double k(String key) {
        if (!RemoteConfigManager.isReady()) {
            RemoteConfigManager.logger.debug(PathUtils.concat("Frc is not ready. Key:", key));
            return 0;
        }
        key = RemoteConfigManager.resolveTestKey(key);
        if (!RemoteConfigManager.hasValue(key))
            return 0;

        ValueResolver resolver = RemoteConfigManager.remoteConfig.valueResolver;
        ConfigSnapshotSource activeSource = resolver.activeSource;
        com.google.firebase.remoteconfig.internal.b_2 activeSnapshot = activeSource.getSnapshot();
        Double activeValue = null;
        if (activeSnapshot != null) {
            try {
                // As in getLong, a missing or non-numeric active value makes getDouble throw, and
                // the default source is tried next.
                activeValue = activeSnapshot.b.getDouble(key);
            } catch (JSONException e) {
                activeValue = null;
            }
        }
        if (activeValue != null) {
            resolver.onActiveValueUsed(activeSource.getSnapshot(), key);
            return activeValue;
        }
        Double defaultValue = null;
        com.google.firebase.remoteconfig.internal.b_2 defaultSnapshot = resolver.defaultSource.getSnapshot();
        if (defaultSnapshot != null) {
            try {
                defaultValue = defaultSnapshot.b.getDouble(key);
            } catch (JSONException e) {
                defaultValue = null;
            }
        }
        if (defaultValue != null)
            return defaultValue;
        // Neither source held a double, so 0 is returned after the value is logged as missing.
        ValueResolver.logMissingValue(key, "Double");
        return 0;
    }

    @Override
    public final JSONObject m(String key) {
        if (!RemoteConfigManager.isReady()) {
            RemoteConfigManager.logger.debug("Frc is not ready. Key:".concat(key));
            return null;
        }

        key = RemoteConfigManager.resolveTestKey(key);
        if (!RemoteConfigManager.hasValue(key))
            return null;
        String json = RemoteConfigManager.remoteConfig.valueResolver.getString(key);
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            // Malformed JSON is logged and yields null, the same result as a missing key.
            RemoteConfigManager.logger.error(null, e);
        }
        return null;
    }

    @Override
    public final JSONArray l(String key) {
        JSONArray array = null;
        if (!RemoteConfigManager.isReady()) {
            android.support.v4.media.a_2.u("Frc is not ready. Key:", key, RemoteConfigManager.logger);
            return null;
        }

        key = RemoteConfigManager.resolveTestKey(key);
        if (!RemoteConfigManager.hasValue(key))
            return null;
        String json = RemoteConfigManager.remoteConfig.valueResolver.getString(key);
        try {
            // A parse failure leaves array null, so callers get null for bad JSON as well as for a
            // missing key.
            array = new JSONArray(json);
        } catch (JSONException e) {
            RemoteConfigManager.logger.error(null, e);
        }
        return array;
    }

}
