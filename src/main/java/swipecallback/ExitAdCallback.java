/*
 * Ends the trash screen whichever way the interstitial turns out, so the user is never left on it
 * waiting for the ad.
 */
package swipecallback;

import android.app.Activity;

import app.utils.InterstitialUtil;
import ora.lib.swipeclean.ui.activity.SwipeCleanRecycleBinActivity;

/**
 * Closes the swipe-clean trash screen once the exit interstitial has been shown, or could not be.
 */
public final class ExitAdCallback implements InterstitialUtil.InterstitialCallback {
    public final SwipeCleanRecycleBinActivity activity;

    public ExitAdCallback(SwipeCleanRecycleBinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShown() {
        activity.finishActivity();
    }

    @Override
    public final void onFailed(Activity failedActivity) {
        // The activity passed by the ad code is ignored; the stored trash screen is the one
        // closed.
        activity.finishActivity();
    }
}
