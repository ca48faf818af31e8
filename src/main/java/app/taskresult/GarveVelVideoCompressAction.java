/*
 * Launches one of two feature screens from a result-card tap, chosen by the int given with the
 * RecommendedFeatureHelper: 0 opens GarveVelLocationActivity, and every other value opens
 * VideoCompressMainActivity. Only the video compress branch reports a CLK_RecommendedFeature
 * event; the first branch launches silently. The tapped card itself is not used.
 */
package app.taskresult;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import app.taskresult2.TaskResultCard;
import ora.lib.garvevel.ui.activity.GarveVelLocationActivity;
import ora.lib.videocompress.ui.activity.VideoCompressMainActivity;
import analytics.AnalyticsTracker;

public final class GarveVelVideoCompressAction implements FeatureClickListener {
    public final int type;
    public final RecommendedFeatureHelper helper;

    public GarveVelVideoCompressAction(RecommendedFeatureHelper recommendedFeatureHelper, int i) {
        this.type = i;
        this.helper = recommendedFeatureHelper;
    }

    @Override
    public final void onClick(TaskResultCard taskResultCard) {
        switch (this.type) {
            case 0:
                RecommendedFeatureHelper recommendedFeatureHelper = this.helper;
                // getClass() throws NullPointerException if the helper is null, so a missing
                // helper fails before any intent is built.
                recommendedFeatureHelper.getClass();
                Context context = recommendedFeatureHelper.context;
                Intent intent = new Intent(context, GarveVelLocationActivity.class);
                // Starting an activity from a non-Activity context throws unless
                // FLAG_ACTIVITY_NEW_TASK is set. An Activity context doesn't need the flag, so the
                // new screen joins that activity's task.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return;
            default:
                RecommendedFeatureHelper recommendedFeatureHelper2 = this.helper;
                recommendedFeatureHelper2.getClass();
                Context context2 = recommendedFeatureHelper2.context;
                Intent intent2 = new Intent(context2, VideoCompressMainActivity.class);
                if (!(context2 instanceof Activity)) {
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context2.startActivity(intent2);
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                HashMap hashMap = new HashMap();
                // "from" names where the card was shown: sourceType 7 gives "similar_photos", and
                // unknown types give "undefined_source".
                hashMap.put("from", RecommendedFeatureHelper.getSourceName(recommendedFeatureHelper2.sourceType));
                hashMap.put("to", "video_compress");
                tracker.sendEvent("CLK_RecommendedFeature", hashMap);
                return;
        }
    }
}
