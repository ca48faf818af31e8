/*
 * Refreshes the manage-tabs screen. Mode 0 passes the current tab list and the stored current tab
 * id to the view, and does nothing while the view is detached. Any other mode clears all tabs,
 * then posts two tasks to the main handler, in this order: one carrying the number of tabs that
 * were closed, and a mode-0 refresher that redraws the list.
 */
package app.browser.task;

import browser.CurrentTabStore;
import contract.ManageTabView;
import app.callback.IndexedActionRunnable;

import java.util.ArrayList;

import ora.lib.securebrowser.ui.presenter.WebBrowserManageTabPresenter;

public final class ManageTabRefresher implements Runnable {
    public final int mode;
    public final WebBrowserManageTabPresenter presenter;

    public ManageTabRefresher(WebBrowserManageTabPresenter webBrowserManageTabPresenter, int mode) {
        this.mode = mode;
        this.presenter = webBrowserManageTabPresenter;
    }

    @Override
    public final void run() {
        WebBrowserManageTabPresenter webBrowserManageTabPresenter = this.presenter;
        switch (this.mode) {
            case 0:
                ManageTabView manageTabView = (ManageTabView) webBrowserManageTabPresenter.view;
                if (manageTabView != null) {
                    ArrayList tabs = webBrowserManageTabPresenter.tabManager.getTabs();
                    manageTabView.showTabs(CurrentTabStore.getCurrentTabId(webBrowserManageTabPresenter.tabManager.context), tabs);
                    return;
                }
                return;
            default:
                // Read before clearTabs, so it counts the tabs as they were before clearing.
                int closedCount = webBrowserManageTabPresenter.tabManager.getTabCount();
                webBrowserManageTabPresenter.tabManager.clearTabs(true);
                webBrowserManageTabPresenter.mainHandler.post(new IndexedActionRunnable(webBrowserManageTabPresenter, closedCount, 2));
                // Posted after the count task, so on the main handler the closed-count update runs
                // before the list is redrawn.
                webBrowserManageTabPresenter.mainHandler.post(new ManageTabRefresher(webBrowserManageTabPresenter, 0));
        }
    }
}
