/*
 * Finishes the swipe-clean main screen on both interstitial outcomes, so it closes whether or not
 * the ad appeared.
 */
package swipeclean;

import android.app.Activity;

import app.utils.InterstitialUtil;
import ora.lib.swipeclean.ui.activity.SwipeCleanMainActivity;

/**
 * Closes the swipe-clean main screen once the closing interstitial has shown or could not show.
 */
public final class SwipeCleanAdCallback implements InterstitialUtil.InterstitialCallback {
    public final SwipeCleanMainActivity activity;

    public SwipeCleanAdCallback(SwipeCleanMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShown() {
        activity.finish();
    }

    @Override
    public void onFailed(Activity failedActivity) {
        // The activity passed by the ad code is ignored; the stored main screen is the one
        // finished.
        activity.finish();
    }
}
