/*
 * Base for config readers. The typed getters turn a prefix and a name into a ConfigKey and pass
 * it, with the caller's default, to the abstract per-type lookups a subclass supplies. Keys carry
 * the current language and region unless the com_LanguageRegionPostfixDisabled switch is set.
 * toKeyWithSegments, getLong and getTime cast this to RemoteConfigController and read its
 * settings, readiness and resolvers, so calling them on any other subclass throws
 * ClassCastException.
 */
package app.remoteconfig;

import android.text.TextUtils;

import app.analytics.AppContext;
import app.analytics.Logger2;
import app.foreground.LocaleUtils;

public abstract class ConfigReader {

    public final String getString(String key, String defaultValue) {
        // The prefix is always "app", as it is in getDouble.
        return getStringFromKey(toKey("app", key), defaultValue);
    }

    public abstract String getStringFromKey(ConfigKey configKey, String defaultValue);

    public final boolean getBoolean(String prefix, String key, boolean defaultValue) {
        return getBooleanFromKey(toKey(prefix, key), defaultValue);
    }

    public abstract boolean getBooleanFromKey(ConfigKey configKey, boolean defaultValue);

    public abstract boolean isFeatureDisabled(String key);

    /** The callers' other names for toKey, toKeyWithSegments and getObjectFromKey. */
    public final ConfigKey createKey(String prefix, String[] segments) {
        return toKeyWithSegments(prefix, segments);
    }

    public final ConfigKey buildKey(String prefix, String[] segments) {
        return toKeyWithSegments(prefix, segments);
    }

    public final ConfigKey buildKey(String prefix, String key) {
        return toKey(prefix, key);
    }

    public final ConfigObject getConfig(ConfigKey key, ConfigObject defaultValue) {
        return getObjectFromKey(key, defaultValue);
    }

    /** A switch read as a plain boolean under its full key (no condition lookup); off when absent. */
    public final boolean getFlag(String key) {
        return isFeatureDisabled(key);
    }

    public final ConfigKey toKey(String prefix, String postfix) {
        // The name becomes the only segment, not a postfix: toKey("app", "Timeout") gives prefix
        // app with segments [Timeout].
        String[] ar = new String[1];
        ar[0] = postfix;
        return toKeyWithSegments(prefix, ar);
    }

    public final ConfigKey toKeyWithSegments(String prefix, String[] segments) {
        // When the switch is set, the key gets no language or region variants.
        if (isFeatureDisabled("com_LanguageRegionPostfixDisabled")) {
            return new ConfigKey(prefix, segments);
        }
        String region;
        String language = LocaleUtils.getLocale().getLanguage();
        // Region comes from the settings snapshot when one exists, and from the locale's country
        // otherwise.
        ConfigSnapshot config = ((RemoteConfigController) this).settings;
        if (config == null) {
            region = LocaleUtils.getLocale().getCountry();
        } else {
            region = config.region;
        }

        return new PrefixedKeyVariants(prefix, language, region, segments);
    }

    /**
     * Before the controller is ready, the default is logged and returned. A non-empty raw value
     * goes through resolveOptions and is parsed; a value that isEmptyValue rejects, or that is not
     * a long, leaves the default. An empty raw value is resolved again through KeyResolver with
     * allowTestKey false, so shorter segment paths are tried too. If no name resolves, the default
     * is returned.
     */
    public final long getLong(long defaultValue, String prefix, String key) {
        ConfigKey configKey = toKey(prefix, key);
        RemoteConfigController controller = (RemoteConfigController) this;
        if (controller.ready) {
            String stringFromKey = controller.getRawValue(configKey);
            if (TextUtils.isEmpty(stringFromKey)) {
                KeyResolver keyResolver = controller.placeholderResolver;

                boolean testMode = ExperimentGate.isTestEnabled(AppContext.context);
                String actualKey = KeyResolver.resolveKey(configKey, keyResolver.keyChecker, false, testMode);
                if (!TextUtils.isEmpty(actualKey)) {
                    return controller.remoteStore.n(actualKey);
                }
            } else {
                ValueResolver valueResolver = controller.valueDecoder;
                if (!valueResolver.isEmptyValue(stringFromKey)) {
                    String resolvedValue = valueResolver.resolveOptions(stringFromKey.trim());
                    try {
                        defaultValue = Long.parseLong(resolvedValue);
                    } catch (NumberFormatException e) {
                        ValueResolver.log.error(null, e);
                    }
                }
            }
            return defaultValue;
        }
        RemoteConfigController.logger.debug("getLong. RemoteConfigController is not ready, return default. Key: " + configKey + ", defaultValue:" + defaultValue);
        return defaultValue;
    }

    /**
     * Only a non-empty raw value is passed to parseTime, together with the default. Otherwise, and
     * before the controller is ready, the default is returned unchanged.
     */
    public final long getTime(long defaultValue, String prefix, String key) {
        ConfigKey configKey = toKey(prefix, key);
        RemoteConfigController controller = (RemoteConfigController) this;
        if (controller.ready) {
            String stringFromKey = controller.getRawValue(configKey);
            if (!TextUtils.isEmpty(stringFromKey)) {
                defaultValue = controller.valueDecoder.parseTime(defaultValue, stringFromKey);
            }
            return defaultValue;
        }
        RemoteConfigController.logger.debug("getTime. RemoteConfigController is not ready, return default. Key: " + configKey + ", defaultValue: " + defaultValue);
        return defaultValue;
    }

    public final double getDouble(double defaultValue, String key) {
        return getDoubleFromKey(toKey("app", key), defaultValue);
    }

    public abstract double getDoubleFromKey(ConfigKey configKey, double defaultValue);

    public final ConfigObject getObject(String prefix, String key, ConfigObject defaultValue) {
        return getObjectFromKey(toKey(prefix, key), defaultValue);
    }

    public abstract ConfigObject getObjectFromKey(ConfigKey configKey, ConfigObject configObject);

    static {
        new Logger2("");
    }
}
