/*
 * Base screen that shows interstitial ads around a task's result: one before the result fragment
 * and one when the screen closes. showInterstitialFragment adds the result fragment either at once
 * or through a ShowFragmentRunnable posted on the main-thread handler. While that fragment
 * animates, back presses are held; otherwise they lead to onTransitionEnd, which offers the
 * closing ad and then finishes. A shown pre-result ad sets both flags, so onPostResume later runs
 * onTaskResultAfterAd and the closing path finishes without a second ad. Subclasses choose
 * placements through the getter hooks, which return null by default.
 */
package base.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.analytics.CrashReporter;

import app.analytics.Logger2;

import app.remoteconfig.RemoteConfig;

import taskresult.TaskResultFragment;

import app.utils.InterstitialUtil;

import app.virusscan.AntivirusComponent;

import ads.AdPlacementHelper;

import mvp.BaseView;

public abstract class BaseInterstitialActivity<P extends BaseView> extends BaseFinishActivity<P> implements TaskResultFragment.ResultCallback {
    public static final Logger2 LOG = Logger2.forClass(BaseInterstitialActivity.class);
    /**
     * Main-looper handler for delayed fragment display; onDestroy clears all its pending
     * callbacks, so no fragment is added after the screen is gone.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set once the result fragment is added; while non-null, onBackPressed runs the closing flow
     * instead of a normal back, and onDestroy removes the fragment.
     */
    public TaskResultFragment interstitialFragment;
    /**
     * True once the pre-result ad has shown, so onTransitionEnd finishes without offering another
     * ad.
     */
    public boolean interstitialShown = false;
    /**
     * One-shot signal read in onPostResume to continue to the result after the ad closes.
     */
    public boolean taskResultShown = false;

    /**
     * Shows an interstitial ad before finishing the activity, unless one was already shown.
     */
    @Override
    public final void onTransitionEnd() {
        if (interstitialShown) {
            finish();
            return;
        }
        // Both outcomes finish the screen; the ad only gets a chance to show first.
        InterstitialUtil.showInterstitialIfReady(this, getAdPlacementName(), new InterstitialUtil.InterstitialCallback() {
            @Override
            public void onShown() {
                finish();
            }

            @Override
            public void onFailed(Activity activity) {
                finish();
            }
        });
    }

    /**
     * Placement of the ad shown when the screen closes. Screens name it under one of the hooks
     * below; with none, no placement is given.
     */
    public String getAdPlacementName() {
        return getSecondAdScene();
    }

    /** Placement of the ad shown before the task result. */
    public String getInterstitialPlacementName() {
        return getFirstAdScene();
    }

    /** Runs once an ad shown before the task result has closed. */
    public void onTaskResultAfterAd() {
        onShowResult();
    }

    /**
     * The default placement chain runs getInterstitialPlacementName, then getFirstAdScene, then
     * getInterstitialAdKeyA, and gives null unless a subclass overrides one link.
     */
    public String getFirstAdScene() {
        return getInterstitialAdKeyA();
    }

    public String getSecondAdScene() {
        return getInterstitialAdKeyB();
    }

    public String getInterstitialAdKeyA() {
        return null;
    }

    public String getInterstitialAdKeyB() {
        return null;
    }

    public void onShowResult() {
    }

    /** Prepares the screen's animation; screens with one override it. */
    public void setupAnimation() {
    }

    public final void showInterstitialFragment(int type, int containerId, AntivirusComponent antivirusComponent, AdPlacementHelper adPlacementHelper, ImageView iconView, int delay) {
        // A zero or negative delay adds the fragment now; otherwise ShowFragmentRunnable repeats
        // the same steps after delay milliseconds, unless the screen is finishing by then.
        if (delay <= 0) {
            interstitialFragment = TaskResultFragment.newInstance(type, antivirusComponent, adPlacementHelper, iconView);
            // Show ad and result page
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
            try {
                beginTransaction.add(containerId, interstitialFragment, null);
                // Allowing state loss lets the commit go through after state is saved; a failure
                // is logged and reported instead of thrown.
                beginTransaction.commitAllowingStateLoss();
            } catch (Exception e) {
                LOG.error(null, e);
                CrashReporter.getInstance().reportException(e);
            }
        } else {
            handler.postDelayed(new ShowFragmentRunnable(this, type, antivirusComponent, adPlacementHelper, iconView, containerId), delay);
        }
    }


    public final void showInterstitialBeforeResult(final Callback callback) {
        // Remote flag, true by default. When it is on, the callback runs only if the ad fails; a
        // shown ad continues through onPostResume instead.
        if (RemoteConfig.getInstance().getBoolean("app", "ShowInterstitialAdBeforeTaskResult", true)) {
            InterstitialUtil.showInterstitialIfReady(this, getInterstitialPlacementName(), new InterstitialUtil.InterstitialCallback() {
                @Override
                public void onShown() {
                    taskResultShown = true;
                    interstitialShown = true;
                }

                @Override
                public void onFailed(Activity activity) {
                    if (callback != null) {
                        callback.onAction();
                    }
                }
            });
            return;
        }
        LOG.debug("Should not show interstitial ad before task result page");
        callback.onAction();
    }


    @Override
    public void onBackPressed() {
        if (interstitialFragment == null) {
            super.onBackPressed();
        } else {
            // Don't back if ad or result fragment is animating
            if (interstitialFragment.animating) {
                return;
            }

            // Back with the fragment present runs the same closing flow as the fragment's own
            // transition end.
            onTransitionEnd();
        }
    }

    @Override
    public void onDestroy() {
        if (interstitialFragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
            // Remove the fragment before the activity goes away, then drop the reference.
            beginTransaction.remove(interstitialFragment);
            beginTransaction.commitAllowingStateLoss();
            interstitialFragment = null;
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
        // Read and clear the flag before acting, so the follow-up runs once per shown ad rather
        // than on every later resume.
        boolean value = taskResultShown;
        taskResultShown = false;
        if (value) {
            onTaskResultAfterAd();
        }
    }

    public interface Callback {
        void onAction();
    }
}
