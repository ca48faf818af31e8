/*
 * Handles the interstitial result on the prepare-scan screen. When the ad shows, it only raises
 * the activity's isEngineReadyPending flag and does not navigate. When the ad fails, it logs the
 * failure, starts the engine-ready screen and finishes the prepare screen, so that screen does not
 * stay on the back stack.
 */
package app.ui.callback2;

import android.app.Activity;
import android.content.Intent;

import app.utils.InterstitialUtil;

import ora.lib.antivirus.ui.activity.AntivirusEngineReadyActivity;
import ora.lib.antivirus.ui.activity.PrepareScanVirusActivity;

public final class PrepareScanAdCallback implements InterstitialUtil.InterstitialCallback {
    public final PrepareScanVirusActivity activity;

    public PrepareScanAdCallback(PrepareScanVirusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShown() {
        activity.isEngineReadyPending = true;
    }

    @Override
    public final void onFailed(Activity activity) {
        PrepareScanVirusActivity.logger.error("==> onAdFailedToShow", null);
        // The intent is built with the Activity given by the ad code, but it is started from, and
        // then finishes, the stored scan activity.
        Intent intent = new Intent(activity, AntivirusEngineReadyActivity.class);
        PrepareScanVirusActivity scanActivity = this.activity;
        scanActivity.startActivity(intent);
        scanActivity.finish();
    }
}
