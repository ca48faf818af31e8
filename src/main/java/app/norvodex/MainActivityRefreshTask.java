/*
 * Runnable with two modes. Type 0 posts a type 1 copy to the UI thread. Type 1 reports the
 * "Notification4NC" permission state as true and enables the manager. Unless the activity is
 * finishing, it also hides the enable view and refreshes the content.
 */
package app.norvodex;

import ora.lib.telsara.ui.activity.TelsaRaMainActivity;

import app.support.FeatureSwitches;

import app.telsara.TelsaRaManager;

final public class MainActivityRefreshTask implements Runnable {
    public final int type;
    public final TelsaRaMainActivity activity;

    public MainActivityRefreshTask(TelsaRaMainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                activity.
                          runOnUiThread(new MainActivityRefreshTask(activity,1));
            }

            break;
            default: {
                FeatureSwitches.reportPermissionRequired("Notification4NC", true);
                TelsaRaManager.getInstance(activity).setEnabled();
                if(!activity.isFinishing()) {
                    // The value 8 is View.GONE, so the hidden view also stops taking layout space.
                    activity.enableView.setVisibility(8);
                    activity.refreshContent();
                }
            }
        }
    }
}
