/*
 * Counts down the wait for an app open ad on the landing screen, polling every 200 ms. Each tick
 * checks whether the activity is finishing, then whether the app open presenter exists and is
 * ready, and then whether enough of the countdown is left. When all three checks pass, it cancels
 * the activity's coldStartAdTask, sets adFlowDisabled and posts work carrying the trace to the UI
 * thread. If the countdown runs out first, onFinish posts other work to the UI thread.
 */
package app.ui.click;

import android.os.CountDownTimer;

import com.velvotra.core.AdsManager;
import com.google.firebase.perf.metrics.Trace;

import app.ads.AdConfigLoader;
import app.remoteconfig.RemoteConfig;
import logging.AppLogger;

import ora.lib.main.ui.activity.LandingActivity;

public final class AppOpenAdWaitTimer extends CountDownTimer {
  public static final int defaultCode = 0;
  public final LandingActivity activity;
  public final Trace trace;

  public AppOpenAdWaitTimer(LandingActivity activity, long millisInFuture, Trace trace) {
    super(millisInFuture, 200L);
    this.activity = activity;
    this.trace = trace;
  }

  @Override
  public void onFinish() {
    LandingActivity.LOG.debug("No ad loaded");
    activity.runOnUiThread(new io.bidmachine.media3.exoplayer.source.preload.d_2(this, 14));
  }

  @Override
  public void onTick(long millisUntilFinished) {
    // A finishing activity ends the wait: the cold start task is cancelled and no ad checks run.
    if (activity.isFinishing()) {
      activity.coldStartAdTask.cancel();
      return;
    }
    AdsManager.AppOpenAdPresenter adsLifecycle =
        AdsManager.getInstance().appOpenAdPresenter;
    if (adsLifecycle == null || !adsLifecycle.isReady()) {
      return;
    }
    AppLogger log = AdConfigLoader.LOG;
    // Show the app open ad only while enough of the wait time is left
    if (millisUntilFinished < RemoteConfig.getInstance().getLong(800L, "ads", "LoadAppOpenAdMinDuration_V2")) {
      return;
    }
    // Reached only with a ready presenter and enough time left: with the default 800 ms minimum,
    // 1000 ms left passes, while 600 ms left returns above and the ad is not shown.
    activity.coldStartAdTask.cancel();
    activity.adFlowDisabled = true;
    activity.runOnUiThread(new com.unity3d.services.ads.gmascar.managers.a_2(20, this, this.trace));
  }

}
