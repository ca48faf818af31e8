/*
 * The type decides which class the target is cast to, so each caller must pair them correctly or
 * run throws ClassCastException. Any type outside 0 to 10 falls to the default branch, which
 * expects a VideoCompressingActivity. Each branch returns at once, so exactly one action runs per
 * call.
 */
package app.speedtest.tasks;

import android.webkit.CookieManager;

import browser.CurrentTabStore;

import contract.BrowserTabView;
import browsercontract.EditUrlController;
import browserview.WebBrowserView;

import java.util.ArrayList;

import app.mireria.MireRiaPresenterView;
import app.support.FeatureSwitches;
import photoprivacycontract.GarveVelMainView;

import ora.lib.networkspeed.ui.presenter.NetworkSpeedTestPresenter;
import ora.lib.networktraffic.ui.activity.NetworkTrafficMainActivity;
import ora.lib.telsara.ui.activity.TelsaRaMainActivity;
import ora.lib.garvevel.ui.presenter.GarveVelMainPresenter;
import ora.lib.securebrowser.ui.activity.WebBrowserActivity;
import ora.lib.securebrowser.ui.activity.WebBrowserEditUrlActivity;
import ora.lib.securebrowser.ui.presenter.WebBrowserPresenter;
import ora.lib.securebrowser.ui.presenter.WebBrowserTabPresenter;
import ora.lib.alvavel.ui.activity.AlvaVelMainActivity;
import ora.lib.videocompress.ui.activity.VideoCompressingActivity;

// Runs one of several deferred actions on the target, selected by type.
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run; fixed at construction.
     */
    public final int type;
    /**
     * Object the chosen branch acts on; its real class must match what that branch casts to.
     */
    public final Object target;

    public TaskRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {

        switch (type) {
            // Type 0 casts the target to the presenter view and shows the cleaned state.
            case 0:
                ((MireRiaPresenterView) target).showCleaned();
                return;
            case 1:
                // Type 1 expects the tick timer and starts the speed test on that timer's
                // presenter through the static entry point.
                NetworkSpeedTestPresenter.startSpeedTest(((SpeedTestTickTimer) target).presenter);
                return;
            // Type 2 scrolls the traffic screen's app list smoothly back to the first item.
            case 2:
                ((NetworkTrafficMainActivity) target).appList.smoothScrollToPosition(0);
                return;
            case 3: {
                TelsaRaMainActivity activity = (TelsaRaMainActivity) target;
                // Type 3 hands its work to the UI thread of the notification clean screen: notification
                // access was still not granted when the wait ended, which is reported.
                activity.runOnUiThread(() -> FeatureSwitches.reportPermissionRequired("Notification4NC", false));
                return;
            }
            case 4: {
                GarveVelMainPresenter presenter = (GarveVelMainPresenter) target;
                // The image query and month grouping run on whichever thread runs this runnable;
                // only showing the result is posted to the presenter's main handler.
                ArrayList groups = GarveVelMainPresenter.groupByMonth(presenter.manager.queryImages());
                presenter.mainHandler.post(() -> {
                    // The view may have detached while the photos were read.
                    GarveVelMainView view = (GarveVelMainView) presenter.view;
                    if (view != null) {
                        // The loading dialog that onRefresh showed goes, then the list shows.
                        view.dismissLoadingDialog();
                        view.showHistory(groups);
                    }
                });
                return;
            }
            case 5:
                ((WebBrowserActivity) target).finish();
                return;
            case 6: {
                WebBrowserEditUrlActivity activity = (WebBrowserEditUrlActivity) target;
                ((EditUrlController) activity.presenterDelegate.getPresenter()).pasteFromClipboard();
                return;
            }
            case 7: {
                WebBrowserPresenter presenter = (WebBrowserPresenter) target;
                WebBrowserView view = (WebBrowserView) presenter.view;
                if (view != null) {
                    // The tab list and the current tab id come from the same tab manager; the id
                    // is read through the manager's context.
                    view.showTabs(presenter.tabManager.getTabs(), CurrentTabStore.getCurrentTabId(presenter.tabManager.context), null);
                }
                return;
            }
            case 8: {
                WebBrowserTabPresenter presenter = (WebBrowserTabPresenter) target;
                BrowserTabView view = (BrowserTabView) presenter.view;
                if (view != null) {
                    // Type 8 asks the tab view to refresh its tabs, passing true; nothing happens
                    // if the view has detached.
                    view.refreshTabs(true);
                }
                return;
            }
            case 9:
                ((CookieManager) target).flush();
                return;
            case 10: {
                AlvaVelMainActivity activity = ((AlvaVelMainActivity.ClearScanResultRunnable) target).activity;
                // The scan result is dropped before the adapter is notified, so the rebind sees
                // the cleared state.
                activity.scanResult = null;
                activity.photoAdapter.notifyDataSetChanged();
                activity.photoAdapter.refreshState();
                return;
            }
            default: {
                VideoCompressingActivity activity = (VideoCompressingActivity) target;
                // The isFinishing check keeps the result from being set and finish from being
                // called on a screen that is already closing.
                if (!activity.isFinishing()) {
                    // A value of -1 is Activity.RESULT_OK.
                    activity.setResult(-1);
                    activity.finish();
                }
                return;
            }
        }
    }
}
