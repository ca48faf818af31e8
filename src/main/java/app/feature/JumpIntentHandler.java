/*
 * Handles intents with the jump_feature action by asking FeatureRouter to open the feature named
 * in the to_feature extra, passing along the optional params bundle. When the router reports
 * success it logs an OTH_AppOpenTrack event with the from_ui source and the target feature. The
 * router's result is returned so the caller can tell whether the intent was consumed.
 */
package app.feature;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;

import app.analytics.Logger2;
import util.MapBuilder;
import app.support.FeatureRouter;
import analytics.AnalyticsTracker;

public final class JumpIntentHandler {
    private static final String ACTION_JUMP_FEATURE = "jump_feature";
    private static final String FROM_UI_NAME = "from_ui";
    public static final Logger2 LOG = new Logger2("JumpIntents");
    private static final String TO_FEATURE_WIDGET = "widget_type";

    public static boolean jumpToFeatureIfNeeded(Activity activity, Intent intent) {
        Logger2 logger2 = LOG;
        logger2.debug("==> jumpToTargetActivityIfNeeded");
        if (intent == null || intent.getAction() == null) {
            logger2.debug("Intent is null or action is null, nothing to jump");
            return false;
        } else if (!ACTION_JUMP_FEATURE.equals(intent.getAction())) {
            return false;
        } else {
            String fromUi = intent.getStringExtra(FROM_UI_NAME);
            String toFeature = intent.getStringExtra("to_feature");
            Bundle bundleExtra = intent.getBundleExtra("params");
            // Either extra may be null here; the router decides what happens then, and its result
            // alone decides the return value.
            boolean jumped = FeatureRouter.openFeature(activity, toFeature, bundleExtra);
            if (jumped) {
                logger2.debug("It is jump intent, " + fromUi + " -> " + toFeature);
                // Without params the event always goes out; with params it goes out only when the
                // bundle carries widget_type, which is added to the event. A params bundle lacking
                // widget_type sends no event even though the jump succeeded.
                if (bundleExtra == null) {
                    AnalyticsTracker.getInstance().sendEvent("OTH_AppOpenTrack", MapBuilder.hashMapOf("from", fromUi, "to", toFeature));
                } else {
                    String string = bundleExtra.getString(TO_FEATURE_WIDGET);
                    if (string != null) {
                        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                        HashMap params = MapBuilder.hashMapOf("from", fromUi, "to", toFeature);
                        params.put(TO_FEATURE_WIDGET, string);
                        tracker.sendEvent("OTH_AppOpenTrack", params);
                    }
                }
            }
            return jumped;
        }
    }
}
