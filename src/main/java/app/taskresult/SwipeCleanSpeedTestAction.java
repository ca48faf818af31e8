/*
 * Starts one of two screens for a tapped result card: type 0 opens SwipeCleanMainActivity, and any
 * other type opens PrepareNetworkSpeedTestActivity. Neither branch sends analytics or uses the
 * tapped card.
 */
package app.taskresult;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.taskresult2.TaskResultCard;
import ora.lib.networkspeed.ui.activity.PrepareNetworkSpeedTestActivity;
import ora.lib.swipeclean.ui.activity.SwipeCleanMainActivity;

public final class SwipeCleanSpeedTestAction implements FeatureClickListener {
    public final int type;
    public final RecommendedFeatureHelper helper;

    public SwipeCleanSpeedTestAction(RecommendedFeatureHelper recommendedFeatureHelper, int i) {
        this.type = i;
        this.helper = recommendedFeatureHelper;
    }

    @Override
    public final void onClick(TaskResultCard taskResultCard) {
        // Only 0 is tested, so 1, 2 or a negative value all open PrepareNetworkSpeedTestActivity.
        switch (this.type) {
            case 0:
                RecommendedFeatureHelper recommendedFeatureHelper = this.helper;
                // getClass() throws NullPointerException on a null helper before the context is
                // read.
                recommendedFeatureHelper.getClass();
                Context context = recommendedFeatureHelper.context;
                Intent intent = new Intent(context, SwipeCleanMainActivity.class);
                // startActivity from a non-Activity context throws without FLAG_ACTIVITY_NEW_TASK,
                // so the flag is added for those contexts only.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return;
            default:
                RecommendedFeatureHelper recommendedFeatureHelper2 = this.helper;
                recommendedFeatureHelper2.getClass();
                Context context2 = recommendedFeatureHelper2.context;
                Intent intent2 = new Intent(context2, PrepareNetworkSpeedTestActivity.class);
                if (!(context2 instanceof Activity)) {
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context2.startActivity(intent2);
                return;
        }
    }
}
