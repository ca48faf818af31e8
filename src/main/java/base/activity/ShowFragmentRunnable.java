/*
 * Delayed step posted by BaseInterstitialActivity.showInterstitialFragment. When it runs, it
 * builds the task-result fragment from the stored arguments and adds it to the activity's
 * container, the same work the immediate path does.
 */
package base.activity;

import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.analytics.CrashReporter;

import taskresult.TaskResultFragment;

import app.virusscan.AntivirusComponent;

import ads.AdPlacementHelper;

public final class ShowFragmentRunnable implements Runnable {
    public final BaseInterstitialActivity activity;
    public final AntivirusComponent antivirusComponent;
    public final AdPlacementHelper adPlacementHelper;
    public final ImageView iconView;
    public final int containerId;
    public final int type;

    public ShowFragmentRunnable(BaseInterstitialActivity baseInterstitialActivity, int type, AntivirusComponent antivirusComponent, AdPlacementHelper adPlacementHelper, ImageView imageView, int containerId) {
        this.activity = baseInterstitialActivity;
        this.type = type;
        this.antivirusComponent = antivirusComponent;
        this.adPlacementHelper = adPlacementHelper;
        this.iconView = imageView;
        this.containerId = containerId;
    }

    @Override
    public final void run() {
        int containerId = this.containerId;
        BaseInterstitialActivity activity = this.activity;
        // Skip adding if the screen began finishing during the delay, so no fragment is attached
        // to a closing activity.
        if (!activity.isFinishing()) {
            // Stored on the activity so back handling and onDestroy can find the fragment.
            activity.interstitialFragment = TaskResultFragment.newInstance(this.type, this.antivirusComponent, this.adPlacementHelper, this.iconView);
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
            try {
                beginTransaction.add(containerId, activity.interstitialFragment, null);
                // The delay may end after state is saved, so the commit allows state loss; errors
                // are logged and reported rather than thrown.
                beginTransaction.commitAllowingStateLoss();
            } catch (Exception e) {
                BaseInterstitialActivity.LOG.error(null, e);
                CrashReporter.getInstance().reportException(e);
            }
        }
    }
}
