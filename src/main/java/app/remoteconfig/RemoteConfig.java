/*
 * Holds the lazily created singleton controller for remote config, its listener registry, and the
 * step that copies the event whitelist or blacklist into the analytics tracker. The initializer
 * calls applyEventFilters and then notifies listeners, both after setup and after each refresh.
 * ListenerAdapter routes both notifications to a ConfigUpdateListener's callback.
 */
package app.remoteconfig;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;

import analytics.AnalyticsTracker;
import update.ConfigUpdateListener;

public final class RemoteConfig extends RemoteConfigController {

    /**
     * Reads com_EventWhitelist as a JSON array and replaces placeholders in each entry, using an
     * empty default. The result is installed on the tracker. getJsonArray returns null when the
     * controller is not ready, the value is empty or the JSON is unparsable, and in each of those
     * cases the blacklist is tried. If neither list resolves, the tracker's sets are left
     * unchanged.
     */
    public static void applyEventFilters(RemoteConfig manager) {
        RemoteConfig config = getInstance();
        ConfigArray jsonArray = config.getJsonArray(config.toKeyWithSegments(null, new String[] { "com_EventWhitelist" }));
        ConfigArray jsonArray3;

        if (jsonArray != null) {
            // A fresh set replaces the tracker's whitelist, so entries from an earlier call are
            // not kept. Duplicates collapse, e.g. ["a","a","b"] gives {a, b}.
            final HashSet<String> hashSet = new HashSet<>();
            final JSONArray jsonArray2 = jsonArray.array;
            for (int i = 0, length = jsonArray2.length(); i < length; ++i) {
                final String optString = jsonArray2.optString(i);
                hashSet.add(jsonArray.reader.resolver.replacePlaceholders(optString, ""));
            }
            AnalyticsTracker.getInstance().eventWhitelist = hashSet;
        } else {
            // The blacklist only applies when no whitelist is configured.
            final RemoteConfig instance = getInstance();
            jsonArray3 = instance.getJsonArray(instance.toKeyWithSegments(null, new String[] { "com_EventBlacklist" }));
            if (jsonArray3 != null) {
                final HashSet<String> blacklist = new HashSet<>();
                final JSONArray array3 = jsonArray3.array;
                for (int k = 0, length2 = array3.length(); k < length2; ++k) {
                    final String optString2 = array3.optString(k);
                    blacklist.add(jsonArray3.reader.resolver.replacePlaceholders(optString2, ""));
                }
                AnalyticsTracker.getInstance().eventBlacklist = blacklist;
            }
        }
    }

    /**
     * Must be volatile for the double-checked locking in getInstance, so other threads never see a
     * partly built instance.
     */
    public static volatile RemoteConfig instance;
    /**
     * Registered listeners. The initializer iterates this list while holding its lock, and
     * addListener takes the same lock, so adding and notifying never overlap.
     */
    public final ArrayList listeners = new ArrayList<>();

    public final void addListener(final Listener listener) {
        synchronized (this.listeners) {
            // Duplicate registrations are ignored, so each listener is notified once per update.
            if (!this.listeners.contains(listener)) {
                this.listeners.add(listener);
            }
        }
    }

    /** The controller that holds the remote config values: the one RemoteConfig. */
    public static RemoteConfigController getController() {
        return getInstance();
    }

    public static RemoteConfig getInstance() {
        // The unlocked check avoids taking the lock on every call after creation. The second
        // check, inside the lock, stops two threads that both saw null from creating two
        // instances.
        if (instance == null) {
            synchronized (RemoteConfig.class) {
                if (instance == null) {
                    instance = new RemoteConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Both callbacks do the same thing. Because of the cast, a subclass that is not a
     * ConfigUpdateListener throws ClassCastException when notified.
     */
    public abstract static class ListenerAdapter implements Listener
    {
        @Override
        public final void onUpdated() {
            ((ConfigUpdateListener) this).callback.onConfigUpdated();
        }

        @Override
        public final void onRefreshed() {
            ((ConfigUpdateListener) this).callback.onConfigUpdated();
        }
    }

    /**
     * The initializer calls onUpdated once setup completes and onRefreshed after each refresh.
     */
    public interface Listener
    {
        void onUpdated();

        void onRefreshed();
    }
}
