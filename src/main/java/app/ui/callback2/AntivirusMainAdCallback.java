/*
 * Sends the interstitial ad result back to the antivirus main screen. Whether the ad is shown or
 * fails to show, the activity continues through continueAfterAd, so the screen's flow never waits
 * on which outcome happened.
 */
package app.ui.callback2;

import android.app.Activity;

import app.utils.InterstitialUtil;

import ora.lib.antivirus.ui.activity.AntivirusMainActivity;

public final class AntivirusMainAdCallback implements InterstitialUtil.InterstitialCallback {
    public final AntivirusMainActivity activity;

    public AntivirusMainAdCallback(AntivirusMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShown() {
        activity.continueAfterAd();
    }

    @Override
    public final void onFailed(Activity activity) {
        this.activity.continueAfterAd();
    }
}
