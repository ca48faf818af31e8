/*
 * Redirects an activity launched through an alias component to the screen it stands for.
 * jumpToTargetActivityIfNeeded reads the alias class name from the intent's originalComponent
 * extra. For the web-browser landing alias it starts WebBrowserActivity with the incoming action
 * and data, records an OTH_AppOpenTrack event and returns true. Every other case returns false and
 * starts nothing.
 */
package app.feature;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import app.analytics.Logger2;
import util.MapBuilder;
import analytics.AnalyticsTracker;

import ora.lib.securebrowser.ui.activity.WebBrowserActivity;

public final class AliasActivityRedirector {
    private static final String ALIAS_ACTIVITY_CLASSNAME_PREFIX = "ora.lib.alias";
    public static final Logger2 LOG;

    static {
        Logger2 logger2;
        String simpleName = AliasActivityRedirector.class.getSimpleName();
        logger2 = new Logger2(simpleName);
        LOG = logger2;
    }

    public static boolean jumpToTargetActivityIfNeeded(Activity activity, Intent intent) {
        Logger2 logger2;
        String toFeature = null;
        String fromSource = null;
        logger2 = LOG;
        logger2.debug("==> jumpToTargetActivityIfNeeded");
        // The extra is cast to ComponentName below, so callers must store a ComponentName under
        // originalComponent; a null intent or a missing extra ends here with false.
        if (intent == null || intent.getParcelableExtra("originalComponent") == null) {
            logger2.debug("Intent is null or original component is null, nothing to jump");
            return false;
        }
        String className = ((ComponentName) intent.getParcelableExtra("originalComponent")).getShortClassName();
        // Only short class names under the ora.lib.alias prefix count as aliases; anything else
        // returns false before any logging.
        if (className == null || !className.startsWith(ALIAS_ACTIVITY_CLASSNAME_PREFIX)) {
            return false;
        }
        logger2.debug("className: " + className);
        // The match ignores case; an alias with the prefix but any other name leaves toFeature
        // null and so returns false.
        if ("ora.lib.alias.LandingForWebBrowserActivity".equalsIgnoreCase(className)) {
            Intent intent2 = new Intent(activity, WebBrowserActivity.class);
            intent2.setAction(intent.getAction());
            intent2.setData(intent.getData());
            // Only the action and data are carried over; other extras of the incoming intent are
            // not copied to the browser intent.
            intent2.addFlags(67108864);
            activity.startActivity(intent2);
            // Passing 0 for both animations makes the switch to the browser happen with no
            // transition.
            activity.overridePendingTransition(0, 0);
            logger2.debug("Jump to WebBrowserActivity");
            fromSource = "OpenIntent";
            toFeature = "secure_browser";
        }
        if (toFeature != null) {
            logger2.debug("It is jump intent");
            AnalyticsTracker.getInstance().sendEvent("OTH_AppOpenTrack", MapBuilder.hashMapOf("from", fromSource, "to", toFeature));
        }
        // True exactly when the browser branch ran, meaning the activity was started and the event
        // sent.
        return toFeature != null;
    }
}
