/*
 * Handles a result-card tap by opening one of two screens and recording it. Type 0 starts
 * PrepareScanJunkActivity and reports "to" = "junk_clean"; any other type starts
 * AlvaVelMainActivity and reports "to" = "similar_photos". Both reports are CLK_RecommendedFeature
 * events whose "from" is the helper's source name. Each event is sent only after startActivity
 * returns, so an exception from the launch skips it.
 */
package app.taskresult;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import app.taskresult2.TaskResultCard;
import ora.lib.mireria.ui.activity.PrepareScanJunkActivity;
import ora.lib.alvavel.ui.activity.AlvaVelMainActivity;
import analytics.AnalyticsTracker;

public final class MireRiaAlvaVelAction implements FeatureClickListener {
    public final int type;
    public final RecommendedFeatureHelper helper;

    public MireRiaAlvaVelAction(RecommendedFeatureHelper recommendedFeatureHelper, int i) {
        this.type = i;
        this.helper = recommendedFeatureHelper;
    }

    @Override
    public final void onClick(TaskResultCard taskResultCard) {
        // Only 0 is tested, so every other value, negatives included, falls to the default branch.
        switch (this.type) {
            case 0:
                RecommendedFeatureHelper recommendedFeatureHelper = this.helper;
                recommendedFeatureHelper.getClass();
                Context context = recommendedFeatureHelper.context;
                Intent intent = new Intent(context, PrepareScanJunkActivity.class);
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                HashMap hashMap = new HashMap();
                // For example, a helper built with sourceType 1 reports "from" = "junk_clean".
                hashMap.put("from", RecommendedFeatureHelper.getSourceName(recommendedFeatureHelper.sourceType));
                hashMap.put("to", "junk_clean");
                tracker.sendEvent("CLK_RecommendedFeature", hashMap);
                return;
            default:
                RecommendedFeatureHelper recommendedFeatureHelper2 = this.helper;
                // getClass() forces a NullPointerException on a null helper before the context is
                // read.
                recommendedFeatureHelper2.getClass();
                Context context2 = recommendedFeatureHelper2.context;
                Intent intent2 = new Intent(context2, AlvaVelMainActivity.class);
                if (!(context2 instanceof Activity)) {
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context2.startActivity(intent2);
                AnalyticsTracker tracker2 = AnalyticsTracker.getInstance();
                HashMap hashMap2 = new HashMap();
                hashMap2.put("from", RecommendedFeatureHelper.getSourceName(recommendedFeatureHelper2.sourceType));
                hashMap2.put("to", "similar_photos");
                tracker2.sendEvent("CLK_RecommendedFeature", hashMap2);
                return;
        }
    }
}
