/*
 * Polls every 200 ms, up to a given deadline, for an app open ad to become ready while the landing
 * activity waits. Once the ad is ready with enough time left, it stops the loader, marks the
 * activity resumed and posts the show step, together with the trace, to the UI thread. If the
 * deadline passes first, onFinish posts the no-ad path instead.
 */
package app.ui.click;

import android.app.Activity;
import android.os.CountDownTimer;

import com.google.firebase.perf.metrics.Trace;
import com.ironsource.qx_2;

import app.ads.AdConfigLoader;
import app.analytics.Logger2;
import app.remoteconfig.RemoteConfig;

import io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.e_2;

import ora.lib.main.ui.activity.BackToFrontLandingActivity;

public final class AppOpenAdCountDownTimer extends CountDownTimer {
    public static final int DEFAULT_STATE = 0;
    public final BackToFrontLandingActivity activity;
    public final Trace trace;

    public AppOpenAdCountDownTimer(BackToFrontLandingActivity activity, long millisInFuture, Trace trace) {
        super(millisInFuture, 200L);
        this.activity = activity;
        this.trace = trace;
    }

    @Override
    public final void onFinish() {
        BackToFrontLandingActivity.LOG.debug("No ad loaded");
        qx_2 runnable = new qx_2(this, 23);
        this.activity.runOnUiThread(runnable);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // A finishing activity stops the loader and ends this tick without checking the ad.
        if (this.activity.isFinishing()) {
            this.activity.appOpenLoader.cancel();
            return;
        }
        com.velvotra.core.AdsManager.AppOpenAdPresenter lifecycle = com.velvotra.core.AdsManager.getInstance().appOpenAdPresenter;
        if (lifecycle != null && lifecycle.isReady()) {
            Logger2 adsLog = AdConfigLoader.LOG;
            // The ad is shown only while at least the remote-config minimum remains: with a
            // minimum of 800 ms, a ready ad at 3000 ms left is shown, but one at 600 ms is not.
            if (millisUntilFinished >= RemoteConfig.getInstance().getLong(800L, "ads", "LoadAppOpenAdMinDuration_V2")) {
                this.activity.appOpenLoader.cancel();
                this.activity.hasResumed = true;
                Activity hostActivity = this.activity;
                Trace currentTrace = this.trace;
                hostActivity.runOnUiThread(new e_2(9, this, currentTrace));
            }
        }
    }
}
