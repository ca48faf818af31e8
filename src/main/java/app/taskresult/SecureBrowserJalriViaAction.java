/*
 * Opens a feature screen for a tapped result card and records the tap. Type 0 starts
 * WebBrowserActivity and reports "to" = "secure_browser"; every other type starts
 * JalriViaWelcomeActivity and reports "to" = "photo_compress". Each report is a
 * CLK_RecommendedFeature event sent after startActivity, with "from" taken from the helper's
 * source type.
 */
package app.taskresult;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import app.taskresult2.TaskResultCard;
import ora.lib.jalrivia.ui.activity.JalriViaWelcomeActivity;
import ora.lib.securebrowser.ui.activity.WebBrowserActivity;
import analytics.AnalyticsTracker;

public final class SecureBrowserJalriViaAction implements FeatureClickListener {
    public final int type;
    public final RecommendedFeatureHelper helper;

    public SecureBrowserJalriViaAction(RecommendedFeatureHelper recommendedFeatureHelper, int i) {
        this.type = i;
        this.helper = recommendedFeatureHelper;
    }

    @Override
    public final void onClick(TaskResultCard taskResultCard) {
        switch (this.type) {
            case 0:
                RecommendedFeatureHelper recommendedFeatureHelper = this.helper;
                // getClass() throws NullPointerException when the helper is null, so nothing is
                // launched or reported.
                recommendedFeatureHelper.getClass();
                Context context = recommendedFeatureHelper.context;
                Intent intent = new Intent(context, WebBrowserActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is needed only when the context is not an Activity,
                // because Android refuses to start an activity from such a context without it.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                HashMap hashMap = new HashMap();
                hashMap.put("from", RecommendedFeatureHelper.getSourceName(recommendedFeatureHelper.sourceType));
                hashMap.put("to", "secure_browser");
                tracker.sendEvent("CLK_RecommendedFeature", hashMap);
                return;
            default:
                RecommendedFeatureHelper recommendedFeatureHelper2 = this.helper;
                recommendedFeatureHelper2.getClass();
                Context context2 = recommendedFeatureHelper2.context;
                Intent intent2 = new Intent(context2, JalriViaWelcomeActivity.class);
                if (!(context2 instanceof Activity)) {
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context2.startActivity(intent2);
                AnalyticsTracker tracker2 = AnalyticsTracker.getInstance();
                HashMap hashMap2 = new HashMap();
                // A helper with sourceType 100 reports "from" = "main_ui"; an unknown type such as
                // 3 reports "undefined_source".
                hashMap2.put("from", RecommendedFeatureHelper.getSourceName(recommendedFeatureHelper2.sourceType));
                hashMap2.put("to", "photo_compress");
                tracker2.sendEvent("CLK_RecommendedFeature", hashMap2);
                return;
        }
    }
}
