/*
 * Holds an activity and a guide type until it runs, then asks CommonGuideDialogActivity to show
 * that type's guide from the activity. Each task carries its own pair, so several guides can be
 * posted with different delays.
 */
package permissionutil;

import android.app.Activity;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

/**
 * Shows a permission guide of the given type over the settings screen that was just opened;
 * posted with a delay so that screen is up first.
 */
public final class DelayedGuideTask implements Runnable {
    public final Activity activity;
    public final int guideType;

    public DelayedGuideTask(Activity activity, int guideType) {
        this.activity = activity;
        this.guideType = guideType;
    }

    @Override
    public void run() {
        CommonGuideDialogActivity.showGuideByType(guideType, activity);
    }
}
