/*
 * Closes the screen whether or not the interstitial shows.
 */
package handlers;

import android.app.Activity;

import app.utils.InterstitialUtil;
import ora.lib.antivirus.ui.activity.AntivirusMainActivity;

/**
 * Closes the antivirus main screen once the closing interstitial has shown or could not show.
 */
public final class FinishCallback implements InterstitialUtil.InterstitialCallback {
    public final AntivirusMainActivity activity;

    public FinishCallback(AntivirusMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShown() {
        close();
    }

    @Override
    public void onFailed(Activity failedActivity) {
        close();
    }

    private void close() {
        // The flag is set before finish, so the activity can tell that this close was confirmed.
        activity.isExitConfirmed = true;
        activity.finish();
    }
}
