/*
 * Funnels analytics calls from anywhere in the process into one lazily created instance, which
 * forwards them to every entry of activityHandlers. Events must first pass the name check in
 * isEventAllowed, and each one then gets its own copy of its parameters before dispatch. Screens
 * and user properties skip the check. The logEvent, trackEvent and report entry points all end in
 * sendEvent, so the check and the copy apply alike to each. The filter sets are volatile fields
 * that can be replaced at any time, and each check reads them only once.
 */
package analytics;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import app.analytics.Logger2;
import iap.IapPurchaseListener;
import tracker.AnalyticsSink;

/**
 * Process-wide event tracker: hands each event, screen and user property to the track handlers
 * registered at start-up. A whitelist from remote config, when set, lets only its events
 * through; otherwise a blacklist drops its events.
 */
public final class AnalyticsTracker {
    public static final Logger2 LOG = Logger2.create(AnalyticsTracker.class);
    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built tracker
     * to other threads.
     */
    private static volatile AnalyticsTracker instance;

    public Application context;
    public boolean initialized;
    public boolean started;
    public Object options;
    /**
     * When non-null it alone decides, and eventBlacklist is not consulted; null means there is no
     * whitelist.
     */
    public volatile Set<String> eventWhitelist;
    public volatile Set<String> eventBlacklist;
    /**
     * Copy-on-write lists let each dispatch iterate a snapshot, so a handler added or removed
     * during a dispatch does not disturb it and takes effect from the next call.
     */
    public final CopyOnWriteArrayList activityHandlers = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList setupHandlers = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList purchaseHandlers = new CopyOnWriteArrayList();
    /** Services told of ad clicks and ad revenue. */
    public final CopyOnWriteArrayList<AnalyticsSink> sinks = new CopyOnWriteArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Delegate delegate = new Delegate();
    /**
     * The same object as delegate, reachable under a second name.
     */
    public final Delegate preferences = delegate;

    /** Gives the tracker's helpers the tracker they belong to. */
    public final class Delegate {
        public final AnalyticsTracker this$0 = AnalyticsTracker.this;
        public final AnalyticsTracker outer = AnalyticsTracker.this;
    }

    /** Builds the parameter map of an event that carries one value. */
    public static final class EventParams {
        public static HashMap<String, String> of(String value) {
            HashMap<String, String> map = new HashMap<>();
            map.put("value", value);
            return map;
        }
    }

    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            synchronized (AnalyticsTracker.class) {
                if (instance == null) {
                    instance = new AnalyticsTracker();
                }
            }
        }
        return instance;
    }

    public void setOptions(Object options) {
        this.options = options;
    }

    public void start() {
        started = true;
    }

    /**
     * Example: whitelist {a} with blacklist {b} allows only a; no whitelist with blacklist {b}
     * allows every name except b; with both null every name passes. Each set is read once into a
     * local, so one check sees one consistent set even if the field is swapped meanwhile.
     */
    public boolean isEventAllowed(String eventName) {
        Set<String> whitelist = eventWhitelist;
        if (whitelist != null) {
            return whitelist.contains(eventName);
        }
        Set<String> blacklist = eventBlacklist;
        return blacklist == null || !blacklist.contains(eventName);
    }

    public void sendEvent(String eventName, Map params) {
        if (eventName == null || !isEventAllowed(eventName)) {
            return;
        }
        LOG.debug("sendEvent: " + eventName + ", params: " + params);
        // A null map becomes an empty one; otherwise the copy keeps the handlers and the caller
        // from seeing each other's later changes to the map.
        HashMap values = params == null ? new HashMap() : new HashMap(params);
        for (Object handler : activityHandlers) {
            ((IapPurchaseListener) handler).onPricesLoaded(eventName, values);
        }
    }

    public void logEvent(String eventName, Map params) {
        sendEvent(eventName, params);
    }

    public void trackEvent(String eventName, Map params) {
        sendEvent(eventName, params);
    }

    public void report(String eventName, Map params) {
        sendEvent(eventName, params);
    }

    /** Records that ads begin to load: after consent, or at once when none is needed. */
    public void onAdsStartLoading() {
        sendEvent("ads_start_loading", null);
    }

    /**
     * No name check and no null check: every handler gets the screen name as given, null included.
     */
    public void trackScreen(String screenName) {
        LOG.debug("trackScreen: " + screenName);
        for (Object handler : activityHandlers) {
            ((IapPurchaseListener) handler).onConsumed(screenName);
        }
    }

    /** Hands user properties to every handler. */
    public static void sendProperties(ArrayList properties) {
        // Static, so it creates the tracker through getInstance if none exists yet; the list
        // reaches the handlers as is, not copied.
        for (Object handler : getInstance().activityHandlers) {
            ((IapPurchaseListener) handler).onSkuListLoaded(properties);
        }
    }
}
