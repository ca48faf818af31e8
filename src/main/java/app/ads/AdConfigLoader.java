/*
 * Reads ad settings from the remote config "ads" group into two immutable holders: retry and mute
 * options, and a set of ad unit IDs. It also decides whether the consent flow is required. Each
 * loader returns a default holder when the remote object comes back null. loadUnitIds first builds
 * a defaults object from the ad unit JSON bundled in the application config and passes it as the
 * fallback for the remote "UnitIds" object. isUmpRequired stores its country result in a static
 * field on UmpConsentHelper, so later calls skip the SIM and locale lookup.
 */
package app.ads;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

import app.analytics.Logger2;

import ora.lib.application.ApplicationDelegateManager;

import org.json.JSONException;
import org.json.JSONObject;

import app.consent.UmpConsentHelper;

import app.remoteconfig.ConfigObject;
import app.remoteconfig.ConfigReader;
import app.remoteconfig.ConfigReader2;
import app.remoteconfig.RemoteConfig;
import app.remoteconfig.RemoteConfigController;

public final class AdConfigLoader {

    /**
     * Immutable retry settings. The no-arg constructor supplies the values used when no remote
     * object exists: a 500 ms interval, not muted, and backup loading allowed.
     */
    static final public class RetryConfig {
        public final long retryIntervalMillis;
        public final boolean muted;
        public final boolean disableBackupAdLoading;

        public RetryConfig() {
            this.retryIntervalMillis = 500L;
            this.muted = false;
            this.disableBackupAdLoading = false;
        }

        public RetryConfig(long retryInterval, boolean muted, boolean disableBackupAdLoading) {
            this.retryIntervalMillis = retryInterval;
            this.muted = muted;
            this.disableBackupAdLoading = disableBackupAdLoading;
        }
    }

    /**
     * Immutable ad unit IDs. The no-arg form leaves every ID null and the always-fallback flag
     * false; callers get this form when the remote UnitIds object is null.
     */
    static final public class UnitIdConfig {
        public final String mediation;
        public final String mediationAppId;
        public final String interstitial;
        public final String nativeId;
        public final String banner;
        public final String appOpen;
        public final String appOpenAdmobFallback;
        public final boolean appOpenAdmobAlwaysFallback;

        public UnitIdConfig() {
            this.mediation = null;
            this.mediationAppId = null;
            this.interstitial = null;
            this.nativeId = null;
            this.banner = null;
            this.appOpen = null;
            this.appOpenAdmobFallback = null;
            this.appOpenAdmobAlwaysFallback = false;
        }

        public UnitIdConfig(
                String mediation, String mediationAppId,
                String interstitial,
                String nativeId,
                String banner,
                String appOpen,
                String appOpenAdmobFallback, boolean appOpenAdmobAlwaysFallback
        ) {
            this.mediation = mediation;
            this.mediationAppId = mediationAppId;
            this.interstitial = interstitial;
            this.nativeId = nativeId;
            this.banner = banner;
            this.appOpen = appOpen;
            this.appOpenAdmobFallback = appOpenAdmobFallback;
            this.appOpenAdmobAlwaysFallback = appOpenAdmobAlwaysFallback;
        }
    }

    static final public Logger2 LOG = Logger2.forClass(AdConfigLoader.class);

    static final public String[] ENGINE_INTERFACES = {"I_InitEngine", "I_PreScanJunk", "I_PreScanVirus"};

    static public RetryConfig loadRetryConfig() {
        RemoteConfigController remoteConfig = RemoteConfig.getInstance();
        // A null default means a missing "ConfigTiny" object comes back as null, which is handled
        // just below.
        ConfigObject retryConfigObject = remoteConfig.getObject("ads", "ConfigTiny", null);
        if (null == retryConfigObject) {
            return new RetryConfig();
        }

        // The 500 ms default matches the no-arg RetryConfig, so an object without this key behaves
        // like no object at all.
        long retryInterval = retryConfigObject.getLong("retry_interval", 500L);

        boolean muted = retryConfigObject.getBoolean("mute");

        // The key is checked in both snake_case and camelCase spellings; either one being true
        // disables backup loading.
        boolean disableBackupAdLoading = retryConfigObject.getBoolean("disable_backup_ad_loading")
                || retryConfigObject.getBoolean("disableBackupAdLoading");

        return new RetryConfig(retryInterval, muted, disableBackupAdLoading);
    }

    static public UnitIdConfig loadUnitIds() {
        JSONObject defaultValuesJSOBObject;
        ConfigReader2 valueReader;
        ConfigObject defaultValuesConfigObject;
        try {
            RemoteConfigController remoteConfig = RemoteConfig.getInstance();
            // The bundled JSON is parsed first. A malformed string is logged and rethrown as
            // IllegalArgumentException instead of producing empty IDs.
            defaultValuesJSOBObject = new JSONObject(ApplicationDelegateManager.instance.config.adUnitIdsJson);
            valueReader = remoteConfig.conditionEvaluator;
            defaultValuesConfigObject = new ConfigObject(valueReader, defaultValuesJSOBObject);
        } catch (JSONException e) {
            LOG.error(null, e);
            throw new IllegalArgumentException(e);
        }

        ConfigObject unitIdConfigObject = RemoteConfig.getInstance().getObject("ads", "UnitIds", defaultValuesConfigObject);
        if (null == unitIdConfigObject) {
            return new UnitIdConfig();
        }

        String mediation = unitIdConfigObject.getString("mediation", null);

        // The fallback for mediation_app_id is read from the bundled JSON through the condition
        // evaluator. A non-string value is converted, so a numeric 12345 becomes "12345"; a
        // missing value stays null.
        Object v = valueReader.getValue("mediation_app_id", defaultValuesJSOBObject);
        String fallbackDefaultValue;
        if (v instanceof String) {
            fallbackDefaultValue = (String) v;
        } else if (null != v) {
            fallbackDefaultValue = String.valueOf(v);
        } else {
            fallbackDefaultValue = null;
        }

        String mediationAppId = unitIdConfigObject.getString("mediation_app_id", fallbackDefaultValue);

        String interstitial = unitIdConfigObject.getString("interstitial", null);

        String nativeId = unitIdConfigObject.getString("native", null);

        String banner = unitIdConfigObject.getString("banner", null);

        String appOpen = unitIdConfigObject.getString("app_open", null);
        String appOpenAdmobFallback = unitIdConfigObject.getString("app_open_admob_fallback", null);

        boolean appOpenAdmobAlwaysFallback = unitIdConfigObject.getBoolean("app_open_admob_always_fallback");

        return new UnitIdConfig(
                mediation, mediationAppId,
                interstitial,
                nativeId,
                banner,
                appOpen,
                appOpenAdmobFallback, appOpenAdmobAlwaysFallback
        );
    }

    /**
     * Returns the remote "UmpEnabled" flag. Whether the device country is in the EU code set is
     * passed as that flag's default.
     */
    static public boolean isUmpRequired(Context context){
        ConfigReader configReader = RemoteConfig.getInstance();
        // Country from the SIM card, else from the default locale; the result is cached after the first lookup
        Boolean cached = UmpConsentHelper.umpDebugFlag;
        boolean inConsentCountry;
        if (cached != null) {
            inConsentCountry = cached;
        } else {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String simCountryIso;
            if (telephonyManager != null) {
                simCountryIso = telephonyManager.getSimCountryIso();
            } else {
                simCountryIso = null;
            }
            // A null or empty SIM country falls back to the locale.
            String country = (simCountryIso == null || simCountryIso.isEmpty())
                    ? Locale.getDefault().getCountry() : simCountryIso;
            // SIM ISO codes are usually lowercase, for example "de", and are upper-cased to "DE"
            // before the lookup. The chained assignment saves the result in the shared static that
            // is checked above.
            inConsentCountry = UmpConsentHelper.umpDebugFlag =
                    UmpConsentHelper.euCountryCodes.contains(country.toUpperCase());
        }
        boolean result = configReader.getBoolean("ads", "UmpEnabled", inConsentCountry);
        return result;
    }
}
