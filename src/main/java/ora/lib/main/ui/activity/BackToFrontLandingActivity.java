/*
 * Landing screen shown when the app returns to the foreground; it may show an app-open ad before
 * continuing. On each resume it checks remote config, a stored launch count and the ad manager's
 * permission. If all allow, it starts a timed ad load with a Firebase Performance trace; otherwise
 * it posts a delayed action. Back presses are swallowed by BackPressCallback, and finishAfterAd
 * closes the screen without a transition animation.
 */
package ora.lib.main.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import app.analytics.Logger2;
import app.callback.ActionRunnable;
import app.remoteconfig.RemoteConfig;
import app.ui.click.AppOpenAdCountDownTimer;
import base.activity.BaseFinishActivity;
import analytics.AnalyticsTracker;
import perf.PerformanceTracer;
import ads.AdType;
import mvp.BaseView;

import com.google.firebase.perf.metrics.Trace;

import java.util.HashMap;

import phone.clean.master.battery.antivirus.ora.R;

public class BackToFrontLandingActivity extends BaseFinishActivity<BaseView> {

    public static final Logger2 LOG = new Logger2("BackToFrontLandingActivity");
    /**
     * A main-looper handler, so the delayed fallback action runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public AppOpenAdCountDownTimer appOpenLoader;
    public ProgressBar loadingProgressBar;

    /**
     * isShowingAd stays true once a load starts, so later resumes return early without starting a
     * second load or posting the fallback action.
     */
    public volatile boolean isShowingAd = false;
    public volatile boolean hasResumed = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        com.velvotra.core.AdsManager.getInstance().startLoading(this);
        setContentView(R.layout.activity_landing);
        loadingProgressBar = (ProgressBar) findViewById(R.id.pb_loading);

        hasResumed = false;
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(true));
    }

    @Override
    public final void onPause() {
        LOG.debug("==> onPause");
        // The spinner is hidden while paused and shown again on resume.
        loadingProgressBar.setVisibility(View.GONE);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        LOG.debug("==> onResume");
        loadingProgressBar.setVisibility(View.VISIBLE);

        if (!this.hasResumed && RemoteConfig.getInstance().getBoolean("ads", "IsAppOpenAdForBackToFrontEnabled", true)) {

            // The app open ad is only shown once the app has been launched before
            SharedPreferences sharedPreferences = getSharedPreferences("main", 0);
            // A missing or zero 'launch_times' value skips the ad and falls through to the delayed
            // action, as does the ad manager refusing the 'O_AppBackToFront' placement.
            if (sharedPreferences != null && sharedPreferences.getInt("launch_times", 0) > 0
                    && com.velvotra.core.AdsManager.getInstance().canShowAd(AdType.AppOpen, "O_AppBackToFront")) {

                // An ad load is already in progress
                if (this.isShowingAd) {
                    return;
                }

                this.isShowingAd = true;
                HashMap map = new HashMap<>();
                map.put("content_type", "app_open");
                AnalyticsTracker.getInstance().trackEvent("show_aod_back_to_front", map);

                PerformanceTracer.getInstance();
                Trace trace = Trace.create("LoadAppOpenOfBackToFront");

                // The countdown length comes from remote config, with 8000 ms passed as the
                // fallback; the trace is started just before the timer so it covers the load.
                appOpenLoader = new AppOpenAdCountDownTimer(BackToFrontLandingActivity.this, RemoteConfig.getInstance().getLong(8000L,"ads","LoadAppOpenAdDurationOfBackToFront"), trace);
                trace.start();
                appOpenLoader.start();
                return;
            }
        }

        // Reached whenever no ad load starts; the action runs 1000 ms later.
        handler.postDelayed(new ActionRunnable(this, 28), 1000L);
    }

    public final void finishAfterAd() {
        LOG.debug("==> afterShowAppOpenAd");
        finish();
        // Passing 0 for both animations removes the close transition.
        overridePendingTransition(0, 0);
    }

}
