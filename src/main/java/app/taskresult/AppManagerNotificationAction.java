/*
 * Handles taps on a recommended-feature card by launching one of two screens and logging the tap
 * to analytics. The int stored with the shared RecommendedFeatureHelper picks the branch: 0 opens
 * AppManagerActivity, and any other value opens BindNotificationDialogActivity. Each branch that
 * launches also sends a CLK_RecommendedFeature event, whose "from" is the helper's source name and
 * whose "to" names the target.
 */
package app.taskresult;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import app.taskresult2.TaskResultCard;
import ora.lib.appmanager.ui.activity.AppManagerActivity;
import ora.lib.common.ui.activity.BindNotificationDialogActivity;
import analytics.AnalyticsTracker;

public final class AppManagerNotificationAction implements FeatureClickListener {
    public final int type;
    public final RecommendedFeatureHelper helper;

    public AppManagerNotificationAction(RecommendedFeatureHelper recommendedFeatureHelper, int i) {
        this.type = i;
        this.helper = recommendedFeatureHelper;
    }

    @Override
    public final void onClick(TaskResultCard taskResultCard) {
        HashMap hashMap;
        switch (this.type) {
            case 0:
                RecommendedFeatureHelper recommendedFeatureHelper = this.helper;
                // getClass() throws NullPointerException when the helper is null, so nothing is
                // launched or reported.
                recommendedFeatureHelper.getClass();
                Context context = recommendedFeatureHelper.context;
                Intent intent = new Intent(context, AppManagerActivity.class);
                // An activity started from a non-Activity context, such as the application
                // context, needs FLAG_ACTIVITY_NEW_TASK, or Android throws at startActivity.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                hashMap = new HashMap();
                // For example, a helper built with sourceType 4 reports "from" =
                // "notification_cleaner".
                hashMap.put("from", RecommendedFeatureHelper.getSourceName(recommendedFeatureHelper.sourceType));
                hashMap.put("to", "app_manager");
                tracker.sendEvent("CLK_RecommendedFeature", hashMap);
                return;
            default:
                RecommendedFeatureHelper recommendedFeatureHelper2 = this.helper;
                Context context2 = recommendedFeatureHelper2.context;
                // This branch needs an Activity context. With any other context it logs an error
                // and returns without launching or reporting anything.
                if (!(context2 instanceof Activity)) {
                    RecommendedFeatureHelper.logger.error("Context must be Activity. Ignore Notification Permission card view.", null);
                    return;
                }
                Activity activity = (Activity) context2;
                activity.startActivity(new Intent(activity, BindNotificationDialogActivity.class));
                AnalyticsTracker tracker2 = AnalyticsTracker.getInstance();
                hashMap = new HashMap();
                hashMap.put("from", RecommendedFeatureHelper.getSourceName(recommendedFeatureHelper2.sourceType));
                hashMap.put("to", "bind_notification_permission");
                tracker2.sendEvent("CLK_RecommendedFeature", hashMap);
                return;
        }
    }
}
