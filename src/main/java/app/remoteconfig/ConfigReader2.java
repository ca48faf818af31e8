/*
 * Finds the value a configuration object holds for a key. When a feature flag allows, it first
 * tries a condition-driven value. Otherwise it chooses among language- and region-specific
 * variants of the key before reading the JSON.
 */
package app.remoteconfig;

import android.text.TextUtils;

import app.analytics.AppContext;
import app.analytics.Logger2;
import async.JsonKeyAdapter;
import app.dispatch.SwitchAdapter;
import app.foreground.LocaleUtils;

import org.json.JSONObject;

public final class ConfigReader2 {

    public final ValueResolver resolver;
    public final ConfigSnapshot source;
    public final String language;
    public final ConditionProcessor conditionEvaluator;
    private static final String TAG = Logger2.TAG;

    public ConfigReader2(ValueResolver resolver, ConfigSnapshot source) {
        this.source = source;
        this.resolver = resolver;

        // The device language is read once, lowercased, so later locale changes do not reach this
        // reader.
        language = LocaleUtils.getLocale().getLanguage().toLowerCase();
        conditionEvaluator = new ConditionProcessor(source);
    }

    public Object getValue(String key, JSONObject config) {
        return lookup(config, new String[]{key});
    }

    public Object lookup(JSONObject config, String[] keys) {

        if (config == null) {
            return null;
        }

        ConditionProcessor processor = conditionEvaluator;
        Object resolvedValue = null;

        // One processor instance serves every lookup on this reader, so its cache is rebound to
        // the current config on each call before a condition key is looked up.
        if (RemoteConfig.getInstance().getFlag("com_ConditionEnabled")) {
            // Let the processor read from the current configuration.
            processor.cache = new JsonObjectSource(config);

            ConfigKey firstKeyOnly = new ConfigKey(null, null, keys);
            String conditionKey = processor.getConditionKey(firstKeyOnly);
            if (!TextUtils.isEmpty(conditionKey)) {
                resolvedValue = processor.getConditionalValue(conditionKey, new SwitchAdapter(29));
            }
        }

        // A null from the condition path falls through to plain key resolution. This covers both
        // an absent condition key and a condition whose value is null.
        if (resolvedValue == null) {
            ConfigKey resolvedKey;
            // Language and region variants are used unless the global flag disables them and this
            // config does not opt back in through its own LanguageRegionPostfixEnabled entry.
            if (!RemoteConfig.getInstance().getFlag("com_LanguageRegionPostfixDisabled") || config.optBoolean("LanguageRegionPostfixEnabled")) {
                resolvedKey = new PrefixedKeyVariants(null, language, source.region, keys);
            } else {
                resolvedKey = new ConfigKey(null, keys);
            }

            JsonKeyAdapter filterFn = new JsonKeyAdapter(config, 19);
            String resolvedKeyStr = KeyResolver.resolveKey(resolvedKey, filterFn, false, ExperimentGate.isTestEnabled(AppContext.context));

            // An empty resolved key means no candidate was accepted, so the result stays null.
            if (!TextUtils.isEmpty(resolvedKeyStr)) {
                resolvedValue = config.opt(resolvedKeyStr);
            }
        }

        return resolvedValue;
    }

}
