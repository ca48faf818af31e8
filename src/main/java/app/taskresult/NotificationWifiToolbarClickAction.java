/*
 * Handles result-card taps for three features, selected by the int stored with the
 * RecommendedFeatureHelper. 0 opens TelsaRaMainActivity. 1 enables and starts the toolbar through
 * ToolbarManager, then removes the tapped card from its parent. Any other value opens
 * WifiSecurityMainActivity. The first two branches report a CLK_RecommendedFeature event with
 * "from" set to the helper's source name; the last launches without reporting.
 */
package app.taskresult;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import java.util.HashMap;

import app.taskresult2.TaskResultCard;
import app.toolbar.ToolbarManager;
import ora.lib.telsara.ui.activity.TelsaRaMainActivity;
import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;
import analytics.AnalyticsTracker;

public final class NotificationWifiToolbarClickAction implements FeatureClickListener {
    public final int type;
    public final RecommendedFeatureHelper helper;

    public NotificationWifiToolbarClickAction(RecommendedFeatureHelper recommendedFeatureHelper, int i) {
        this.type = i;
        this.helper = recommendedFeatureHelper;
    }

    @Override
    public final void onClick(TaskResultCard taskResultCard) {
        HashMap hashMap;
        HashMap hashMap2;
        switch (this.type) {
            case 0:
                RecommendedFeatureHelper recommendedFeatureHelper = this.helper;
                recommendedFeatureHelper.getClass();
                Context context = recommendedFeatureHelper.context;
                Intent intent = new Intent(context, TelsaRaMainActivity.class);
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK;
                // an Activity context does not.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                hashMap = new HashMap();
                hashMap.put("from", RecommendedFeatureHelper.getSourceName(recommendedFeatureHelper.sourceType));
                hashMap.put("to", "notification_cleaner");
                tracker.sendEvent("CLK_RecommendedFeature", hashMap);
                return;
            case 1:
                RecommendedFeatureHelper recommendedFeatureHelper2 = this.helper;
                // The card is detached right after the toolbar starts, so it can't be tapped
                // again. This needs the card to still have a ViewGroup parent, or the cast or
                // removeView throws.
                ToolbarManager.getInstance(recommendedFeatureHelper2.context).enableAndStart();
                ((ViewGroup) taskResultCard.getParent()).removeView(taskResultCard);
                AnalyticsTracker tracker2 = AnalyticsTracker.getInstance();
                hashMap2 = new HashMap();
                // With sourceType 11 the event reads "from" = "antivirus" and "to" = "toolbar".
                hashMap2.put("from", RecommendedFeatureHelper.getSourceName(recommendedFeatureHelper2.sourceType));
                hashMap2.put("to", "toolbar");
                tracker2.sendEvent("CLK_RecommendedFeature", hashMap2);
                return;
            default:
                RecommendedFeatureHelper recommendedFeatureHelper3 = this.helper;
                // getClass() makes a null helper fail with NullPointerException before the intent
                // is built.
                recommendedFeatureHelper3.getClass();
                Context context2 = recommendedFeatureHelper3.context;
                Intent intent2 = new Intent(context2, WifiSecurityMainActivity.class);
                if (!(context2 instanceof Activity)) {
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context2.startActivity(intent2);
                return;
        }
    }
}
