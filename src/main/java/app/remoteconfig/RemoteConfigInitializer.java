/*
 * Builds the RemoteConfig singleton's resolvers from a bootstrap and wires them together. On each
 * refresh it clears caches, reports selected key values as analytics events and reloads
 * placeholders. Both initialize and refresh end the same way: delegate listeners are called, event
 * filters are reapplied, and RemoteConfig listeners are notified under the list lock. initialize
 * must run first, because refresh returns at once while ready is false.
 */
package app.remoteconfig;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import ora.lib.application.ApplicationDelegateManager;

import analytics.AnalyticsTracker;
import app.analytics.AppContext;
import logutil.LogHelper;
import hooks.DelegateConfigHook;
import app.ads2.RemoteConfigListener;

public final class RemoteConfigInitializer implements RemoteConfigManager.ConfigListener {
    /**
     * Always holds a RemoteConfigBootstrap: the only constructor takes one, and both methods cast
     * it back.
     */
    public final ConfigMarker bootstrap;

    public RemoteConfigInitializer(final RemoteConfigBootstrap bootstrap) {
        this.bootstrap = bootstrap;
    }

    public final void initialize() {
        RemoteConfigProvider2.log.debug("");
        final ConfigMarker marker = this.bootstrap;
        // Each initialize call installs a fresh provider as the remote store.
        final RemoteConfigProvider provider = new RemoteConfigProvider();
        final RemoteConfigBootstrap bootstrap = (RemoteConfigBootstrap) marker;
        final RemoteConfig remoteConfig = RemoteConfig.getInstance();
        final Object log = ValueResolver.log;
        final ConfigSnapshot settings = bootstrap.settings;
        final int randomNumber = settings.randomNumber;
        final ValueResolver valueDecoder = new ValueResolver();
        valueDecoder.emptyMarker = "";
        // The snapshot's random number is fixed into the decoder, so every value this decoder
        // resolves uses that number.
        valueDecoder.fixedRandomNumber = randomNumber;
        remoteConfig.settings = settings;
        remoteConfig.remoteStore = provider;
        remoteConfig.valueDecoder = valueDecoder;
        // The key resolver checks whether keys exist through the controller's callback, which
        // reads whatever store is current.
        final KeyResolver.KeyChecker placeholderCallback = remoteConfig.placeholderCallback;
        final KeyResolver placeholderResolver = new KeyResolver();
        placeholderResolver.keyChecker = placeholderCallback;
        remoteConfig.placeholderResolver = placeholderResolver;
        remoteConfig.keyResolver = new ConditionProcessor(settings);
        // The condition processor reads keys and arrays back from the controller's store through
        // RemoteConfigSource.
        remoteConfig.keyResolver.cache = new RemoteConfigSource(remoteConfig);
        final ValueResolver valueDecoder2 = remoteConfig.valueDecoder;
        remoteConfig.conditionEvaluator = new ConfigReader2(valueDecoder2, settings);
        remoteConfig.valueDecoder.emptyMarker = "";
        // Placeholders can only be pushed once the key, value and condition resolvers exist, so
        // this call follows their construction.
        remoteConfig.refreshPlaceholders();
        // Remember when the remote config was initialized for the first time.
        SharedPreferences sharedPreferences = AppContext.application.getSharedPreferences("app_remote_config", 0);
        // A missing preferences object or a stored time of 0 or less counts as a first run. A
        // fresh install reads 0 and stores the current time, and later runs keep that first value.
        if ((sharedPreferences == null ? 0L : sharedPreferences.getLong("first_init_time", 0L)) <= 0L) {
            Context context = AppContext.application;
            long currentTimeMillis = System.currentTimeMillis();
            SharedPreferences sharedPreferences1 = context.getSharedPreferences("app_remote_config", 0);
            SharedPreferences.Editor editor;
            if (sharedPreferences1 == null) {
                editor = null;
            } else {
                editor = sharedPreferences1.edit();
            }
            if (editor != null) {
                editor.putLong("first_init_time", currentTimeMillis);
                editor.apply();
            }
        }
        // Until this line, every getter returns its default.
        remoteConfig.ready = true;
        final RemoteConfigHook delegate = bootstrap.delegate;
        if (delegate != null) {
            final ApplicationDelegateManager delegateManager = ((DelegateConfigHook) delegate).delegateManager;
            // Each delegate is cast to RemoteConfigListener. An element of any other type throws
            // ClassCastException here.
            for (RemoteConfigListener listener : (ArrayList<RemoteConfigListener>) (ArrayList<?>) delegateManager.delegates) {
                listener.onAppCreate((Application) delegateManager.application);
            }
        }
        // Filters run only after ready is true, because getJsonArray returns null before that and
        // no filter would be installed.
        RemoteConfig.applyEventFilters(bootstrap.manager);
        // Holding the list lock keeps addListener from changing the list while listeners are
        // notified.
        synchronized (bootstrap.manager.listeners) {
            for (RemoteConfig.Listener listener : (ArrayList<RemoteConfig.Listener>) bootstrap.manager.listeners) {
                listener.onUpdated();
            }
        }
    }

    public final void refresh() {
        RemoteConfigProvider2.log.debug("");
        final RemoteConfigBootstrap bootstrap = (RemoteConfigBootstrap) this.bootstrap;
        final RemoteConfig remoteConfig = RemoteConfig.getInstance();
        // Before initialize has set ready, refresh does nothing.
        if (!remoteConfig.ready) {
            return;
        }
        // Cached JSON is dropped so the next reads reparse from the refreshed store.
        remoteConfig.jsonObjectCache.clear();
        remoteConfig.jsonArrayCache.clear();
        if (remoteConfig.remoteStore != null) {
            remoteConfig.remoteStore.e();
        }
        // Report the current value of each configured key as an event.
        final String[] stringArray = remoteConfig.getStringArray(remoteConfig.toKeyWithSegments(null, new String[] { "com_SendEventKeys" }), null);
        if (stringArray != null && stringArray.length > 0) {
            for (final String s : stringArray) {
                String s2 = "null";
                // A dotted entry names a path inside a JSON object, e.g. "cfg.a.b" reads the
                // object at key cfg and then its a.b string. An entry without a dot reads a plain
                // string, with "null" as the default.
                if (s.contains(".")) {
                    final String[] array2 = s.split("\\.");
                    // split drops trailing empty parts, so "cfg." gives a single segment and is
                    // skipped without sending an event.
                    if (array2.length < 2) {
                        continue;
                    }
                    final ConfigKey keyWithSegments = remoteConfig.toKeyWithSegments(null, new String[] { array2[0] });
                    final ConfigObject objectFromKey = remoteConfig.getObjectFromKey(keyWithSegments, null);
                    if (objectFromKey != null) {
                        // resolveJsonPath may return null, and then s2 holds a null reference
                        // rather than the string "null".
                        s2 = RemoteConfigController.resolveJsonPath(objectFromKey, array2, 1);
                    }
                }
                else {
                    final ConfigKey keyWithSegments2 = remoteConfig.toKeyWithSegments(null, new String[] { s });
                    s2 = remoteConfig.getStringFromKey(keyWithSegments2, "null");
                }
                final String b = LogHelper.concat(s, "-", s2);
                AnalyticsTracker.getInstance().sendEvent(b, null);
            }
        }
        else {
            RemoteConfigController.LOG.debug("No Event for KeyValues to send");
        }
        // Placeholders are reloaded only after the events are sent, so those event values were
        // resolved with the previous placeholder maps.
        remoteConfig.refreshPlaceholders();
        final RemoteConfigHook delegate = bootstrap.delegate;
        if (delegate != null) {
            final ApplicationDelegateManager delegateManager = ((DelegateConfigHook) delegate).delegateManager;
            for (RemoteConfigListener listener : (ArrayList<RemoteConfigListener>) (ArrayList<?>) delegateManager.delegates) {
                final Application application = (Application) delegateManager.application;
                // On refresh, delegates get onAgreedPrivacy instead of the onAppCreate call made
                // during initialize.
                listener.onAgreedPrivacy();
            }
        }
        RemoteConfig.applyEventFilters(bootstrap.manager);
        synchronized (bootstrap.manager.listeners) {
            for (RemoteConfig.Listener listener : (ArrayList<RemoteConfig.Listener>) bootstrap.manager.listeners) {
                // Same ending as initialize, except listeners receive onRefreshed.
                listener.onRefreshed();
            }
        }
    }
}
