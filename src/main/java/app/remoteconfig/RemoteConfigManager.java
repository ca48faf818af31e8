/*
 * Holds the static remote-config client and the state that every read goes through. A typed read
 * first checks readiness, may swap in a test_ key, confirms the key exists, then takes the value
 * from the active source and falls back to the default source. onFetchCompleted calls initialize
 * on its first call. On later successful calls it calls refresh, but only when the long read under
 * its fixed key differs from the one last seen. Until remoteConfig is set and initialized is true,
 * every read returns its not-ready default.
 */
package app.remoteconfig;

import android.annotation.SuppressLint;

import app.analytics.AppContext;
import app.analytics.Logger2;
import app.callback.ObjectSwitchRunnable;
import configclient.RemoteConfigClient;
import configvalues.ConfigSnapshotSource;
import configvalues.ValueResolver;
import app.util2.PathUtils;

import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * FRC - Firebase Remote Config
 */
public final class RemoteConfigManager {
    /**
     * Shared with RemoteConfigProvider, which logs through it.
     */
    public static final Logger2 logger = new Logger2(Logger2.createTag(""));

    /**
     * Must be assigned before fetchAndActivate, which dereferences it without a check.
     */
    public static @SuppressLint("StaticFieldLeak") RemoteConfigClient remoteConfig;
    /**
     * Whatever is assigned must be a RemoteConfigInitializer, because onFetchCompleted casts it to
     * that type.
     */
    public static ConfigListener listener;
    /**
     * Stays false until the first onFetchCompleted call, which takes the initialize path whether
     * or not the fetch succeeded.
     */
    public static boolean readyNotified;
    /** Returns true if {@link #remoteConfig} is set and initialized. */
    public static boolean isReady() {
        // Both conditions must hold; a client that is set while initialized is still false makes
        // every reader return its not-ready default.
        return remoteConfig != null && initialized;
    }
    public static volatile boolean initialized = false;
    // last refresh value, used to detect a new config version
    public static volatile long lastValue = 0;

    public static boolean fetchInProgress;

    // Returns true if the key is present in either config source.
    public static boolean hasValue(String key) {
        // While not ready, every key is reported as absent.
        if (!isReady()) {
            android.support.v4.media.a_2.u("Frc is not ready. Key:", key, logger);
            return false;
        }
        try {
            // Reads a ConfigSnapshotSource field of the client by reflection and checks the JSON
            // object of its snapshot for the key.
            java.lang.reflect.Field temp = RemoteConfigClient.class.getDeclaredField(""); temp.setAccessible(true);
            ConfigSnapshotSource configSnapshotSource = (ConfigSnapshotSource) temp.get(remoteConfig);
            if (configSnapshotSource != null) {
                com.google.firebase.remoteconfig.internal.b_2 snapshot = configSnapshotSource.getSnapshot();
                if (snapshot != null) {
                    JSONObject dev = snapshot.b;
                    if (dev != null && dev.has(key)) {
                        return true;
                    }
                }
            }
            // The same lookup is repeated through a second reflected field; a key found in neither
            // returns false at the end.
            java.lang.reflect.Field temp2 = RemoteConfigClient.class.getDeclaredField(""); temp2.setAccessible(true);
            ConfigSnapshotSource configSnapshotSource2 = (ConfigSnapshotSource) temp2.get(remoteConfig);
            if (configSnapshotSource2 != null) {
                com.google.firebase.remoteconfig.internal.b_2 snapshot = configSnapshotSource2.getSnapshot();
                if (snapshot != null) {
                    JSONObject dev = snapshot.b;
                    if (dev != null && dev.has(key)) {
                        return true;
                    }
                }
            }
        } catch (NoSuchFieldException e) {
            logger.error(null, e);
            // If the reflection fails, presence falls back to the resolver: any source other than
            // 0 counts as present.
            return remoteConfig.valueResolver.getValue(key).source != 0;
        } catch (IllegalAccessException e) {
            logger.error(null, e);
            return remoteConfig.valueResolver.getValue(key).source != 0;
        }

        return false;
    }

    /** Perform fetch and activate call for FirebaseRemoteConfig */
    public static void fetchAndActivate() {
        logger.debug("firebaseRemoteFetchAndActivate");

        // The same latch, with a count of one, goes to the background runnable and to the
        // completion listener.
        final CountDownLatch latch = new CountDownLatch(1);
        new Thread(new ObjectSwitchRunnable(latch, 14)).start();


        remoteConfig.fetchAndActivate().addOnCompleteListener(new FetchCompleteListener(latch));
    }

    /**
     * Return value for key, or 0 if the config is not ready or the key is missing.
     * @param key key
     * @return the long value from the active source, else from the default source, else 0
     */
    public static long getLong(String key) {
        if (!isReady()) {
            logger.debug(PathUtils.concat("Frc is not ready. Key:", key));
            return 0;
        }

        // The test key is resolved before hasValue, so presence and value are both read under the
        // key actually used.
        key = resolveTestKey(key);

        if (!hasValue(key))
            return 0;
        ValueResolver resolver = remoteConfig.valueResolver;
        ConfigSnapshotSource activeSource = resolver.activeSource;
        com.google.firebase.remoteconfig.internal.b_2 activeSnapshot = activeSource.getSnapshot();
        Long activeValue = null;
        if (activeSnapshot != null) {
            try {
                // JSONObject.getLong throws when the key is missing or the value cannot be
                // converted, and that sends the read to the default source. An active abc falls
                // through, while 42 or the string "42" returns 42.
                activeValue = activeSnapshot.b.getLong(key);
            } catch (JSONException e) {
                activeValue = null;
            }
        }
        if (activeValue != null) {
            // Only a value taken from the active source is reported to onActiveValueUsed; a
            // default value returns without that report.
            resolver.onActiveValueUsed(activeSource.getSnapshot(), key);
            return activeValue;
        }
        Long defaultValue = null;
        com.google.firebase.remoteconfig.internal.b_2 defaultSnapshot = resolver.defaultSource.getSnapshot();
        if (defaultSnapshot != null) {
            try {
                defaultValue = defaultSnapshot.b.getLong(key);
            } catch (JSONException e) {
                defaultValue = null;
            }
        }
        if (defaultValue != null)
            return defaultValue;
        // Reached when neither source yields a long, so this 0 looks the same to callers as a
        // stored 0.
        ValueResolver.logMissingValue(key, "Long");
        return 0;
    }

    public static String resolveTestKey(String key) {
        if (ExperimentGate.isTestEnabled(AppContext.context)) {
            String interceptorKey = PathUtils.concat("test_", key);
            if (RemoteConfigManager.hasValue(interceptorKey)) {
                return interceptorKey;
            }
        }
        return key;
    }

    public static void onFetchCompleted(boolean isSuccess) {
        // The first call takes this branch regardless of isSuccess and never compares versions.
        if (!readyNotified) {
            readyNotified = true;
            logger.debug("OnReady callback hasn't called. Call onReady callback");
            if (listener != null)
                ((RemoteConfigInitializer) listener).initialize();
        }
        else {
            if (isSuccess) {
                // Holding the class lock makes comparing lastValue, storing it and calling refresh
                // a single step, so two completions cannot both refresh for the same value.
                synchronized (RemoteConfigManager.class) {
                    logger.debug("==> onFrcRefreshed");
                    long version = getLong("");
                    // A lastValue of 0 means nothing has been recorded yet, so the first refresh
                    // always runs. With lastValue 12, a version of 12 returns early, while 13 is
                    // stored and triggers a refresh.
                    if (lastValue > 0 && lastValue == version)
                        return;

                    lastValue = version;
                    if (listener != null)
                        ((RemoteConfigInitializer) listener).refresh();
                }
            }
        }
    }
    /**
     * Declares no methods; implementations reach initialize and refresh only through the cast to
     * RemoteConfigInitializer.
     */
    public interface ConfigListener {
    }
}
