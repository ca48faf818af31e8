/*
 * Opens one of three feature screens when a result card is tapped, picked by the int stored with
 * the RecommendedFeatureHelper. 0 gives NetworkTrafficMainActivity, 1 gives
 * BatteryInfoMainActivity, and any other value gives RecentAppMainActivity. No branch sends
 * analytics or touches the tapped card; each only builds an intent on the helper's context and
 * starts it.
 */
package app.taskresult;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.taskresult2.TaskResultCard;
import ora.lib.battery.ui.activity.BatteryInfoMainActivity;
import ora.lib.networktraffic.ui.activity.NetworkTrafficMainActivity;
import ora.lib.recentapp.ui.activity.RecentAppMainActivity;

public final class NetworkBatteryRecentLauncher implements FeatureClickListener {
    public final int type;
    public final RecommendedFeatureHelper helper;

    public NetworkBatteryRecentLauncher(RecommendedFeatureHelper recommendedFeatureHelper, int i) {
        this.type = i;
        this.helper = recommendedFeatureHelper;
    }

    @Override
    public final void onClick(TaskResultCard taskResultCard) {
        // Values other than 0 and 1, for example 2 or -1, all reach the default branch and open
        // RecentAppMainActivity.
        switch (this.type) {
            case 0:
                RecommendedFeatureHelper recommendedFeatureHelper = this.helper;
                // getClass() throws NullPointerException on a null helper before the context is
                // read.
                recommendedFeatureHelper.getClass();
                Context context = recommendedFeatureHelper.context;
                Intent intent = new Intent(context, NetworkTrafficMainActivity.class);
                // A non-Activity context can't start an activity without FLAG_ACTIVITY_NEW_TASK,
                // so the flag is added only in that case.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return;
            case 1:
                RecommendedFeatureHelper recommendedFeatureHelper2 = this.helper;
                recommendedFeatureHelper2.getClass();
                Context context2 = recommendedFeatureHelper2.context;
                Intent intent2 = new Intent(context2, BatteryInfoMainActivity.class);
                if (!(context2 instanceof Activity)) {
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context2.startActivity(intent2);
                return;
            default:
                RecommendedFeatureHelper recommendedFeatureHelper3 = this.helper;
                recommendedFeatureHelper3.getClass();
                Context context3 = recommendedFeatureHelper3.context;
                Intent intent3 = new Intent(context3, RecentAppMainActivity.class);
                if (!(context3 instanceof Activity)) {
                    intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context3.startActivity(intent3);
                return;
        }
    }
}
