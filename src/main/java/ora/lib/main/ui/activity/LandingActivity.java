/*
 * Launch sequence. onCreate bumps the launch counter and sends a user who has not agreed to the
 * agreement screen. From the second launch on, it may start a timed wait for an app-open ad before
 * animating the progress bar. When the bar fills, a SwitchTask takes over unless the ad flow has
 * set adFlowDisabled. The ad's own end comes back through onAppOpenAdFinished into gotoNextScreen,
 * which stops the ad wait and forwards the launch intent's action and extras to the main screen.
 */
package ora.lib.main.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.analytics.Logger2;
import app.remoteconfig.RemoteConfig;
import app.ui.click.AppOpenAdWaitTimer;
import applock.anim.SwitchTask;
import base.activity.BaseFinishActivity;
import perf.PerformanceTracer;
import ads.AdType;
import mvp.BaseView;

import com.google.firebase.perf.metrics.Trace;

import ora.lib.main.ui.view.LandingProgressBar;
import phone.master.ui.activity.MainActivity;

import phone.clean.master.battery.antivirus.ora.R;

/**
 * The launcher screen: counts the launch, fills its progress bar while an app-open ad may load,
 * then opens the main screen with the extras it was started with (a widget, toolbar or
 * notification names the feature to open there) and finishes.
 */
public class LandingActivity extends BaseFinishActivity<BaseView> {

    public static final Logger2 LOG = new Logger2("LandingActivity");
    /** How long the progress bar takes to fill when no ad is waited for. */
    private static final long PROGRESS_DURATION = 1500L;

    /** The wait for the cold-start app-open ad; null when none is waited for. */
    public AppOpenAdWaitTimer coldStartAdTask;
    /** Set when the app-open ad takes over: the ad's end opens the next screen instead. */
    public volatile boolean adFlowDisabled = false;
    public LandingProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);
        progressBar = findViewById(R.id.landing_progress_bar);

        // The launch count tells later starts (and BackToFrontLandingActivity) that this is not
        // the first run.
        SharedPreferences sp = getSharedPreferences("main", 0);
        // Read before the increment, so the first launch sees 0 and the second sees 1; the ad
        // check below depends on that.
        int launchTimes = sp == null ? 0 : sp.getInt("launch_times", 0);
        if (sp != null) {
            // The stored count goes up by one, while the local launchTimes keeps the old value for
            // the checks below.
            sp.edit().putInt("launch_times", launchTimes + 1).apply();
        }

        // The first run shows the agreement first; the launch goes on once it is agreed to.
        if (sp == null || !sp.getBoolean("is_agreement_agreed", false)) {
            // This return skips both the ad wait and the progress bar; onActivityResult later
            // resumes with runProgress alone, so no app-open ad is waited for on this path.
            startActivityForResult(new Intent(this, AgreementActivity.class), 1);
            return;
        }
        // The app-open ad is tried only from the second launch on, when the ad layer offers it.
        if (launchTimes > 0 && com.velvotra.core.AdsManager.getInstance().canShowAd(AdType.AppOpen, "O_AppStart")) {
            PerformanceTracer.getInstance();
            // The trace is started just before the timer, so it spans the timed wait.
            Trace trace = Trace.create("LoadAppOpenOfAppStart");
            coldStartAdTask = new AppOpenAdWaitTimer(this,
                    RemoteConfig.getInstance().getLong(8000L, "ads", "LoadAppOpenAdDuration"), trace);
            trace.start();
            coldStartAdTask.start();
        }
        runProgress();
    }

    private void runProgress() {
        // The bar always fills in 1.5 s; the app-open wait runs alongside it rather than delaying
        // it.
        progressBar.animateTo(100f, PROGRESS_DURATION, () -> {
            // Read in the animation's end callback while the ad flow may set it; volatile makes
            // that write visible here.
            if (!adFlowDisabled) {
                new SwitchTask(LandingActivity.this, 3).run();
            }
        });
    }

    /** Agreed: the launch goes on; left without agreeing: the app closes. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, backing out included, finishes this screen.
        if (resultCode == RESULT_OK) {
            runProgress();
        } else {
            finish();
        }
    }

    /** Called when the app-open ad closed or failed to show. */
    public static void onAppOpenAdFinished(LandingActivity activity) {
        // Keeps the main screen from being opened a second time when this screen is already
        // closing.
        if (!activity.isFinishing()) {
            activity.gotoNextScreen();
            activity.finish();
        }
    }

    /** Opens the main screen, handing on this screen's extras. */
    public void gotoNextScreen() {
        if (coldStartAdTask != null) {
            // Cancels the ad wait so its timeout cannot fire after the main screen has been
            // opened.
            coldStartAdTask.cancel();
        }
        Intent intent = new Intent(this, MainActivity.class);
        Intent startIntent = getIntent();
        if (startIntent != null) {
            // ACTION_MAIN from the launcher is not copied, so only another action, e.g. one from a
            // widget, reaches the main screen.
            if (startIntent.getAction() != null && !Intent.ACTION_MAIN.equals(startIntent.getAction())) {
                intent.setAction(startIntent.getAction());
            }
            if (startIntent.getExtras() != null) {
                intent.putExtras(startIntent.getExtras());
            }
        }
        startActivity(intent);
        // Passing 0 for both animations turns off the transition, so the hand-over shows no
        // animation.
        overridePendingTransition(0, 0);
    }
}
