/*
 * Serves the manage-tabs presenter in two modes. Mode 0 adds a blank tab and posts its id to the
 * main handler. Any other mode undoes pending tab removals: it cancels the scheduled apply, clears
 * removedTabs and notifies tab listeners while holding the write lock, resets the current tab id
 * if it points to no tab, and posts a mode-0 ManageTabRefresher to redraw the list.
 */
package app.browser.task;

import browser.CurrentTabStore;
import browser.TabController;
import app.tabs.BrowserTab;

import com.ironsource.px_2;

import java.util.ArrayList;
import java.util.concurrent.locks.Lock;

import ora.lib.securebrowser.ui.presenter.WebBrowserManageTabPresenter;

public final class ManageTabTask implements Runnable {
    public final int mode;
    public final WebBrowserManageTabPresenter presenter;

    public ManageTabTask(WebBrowserManageTabPresenter webBrowserManageTabPresenter, int mode) {
        this.mode = mode;
        this.presenter = webBrowserManageTabPresenter;
    }

    @Override
    public final void run() {
        WebBrowserManageTabPresenter webBrowserManageTabPresenter = this.presenter;
        switch (this.mode) {
            case 0:
                // A null URL with id 0L creates a blank tab; the false flag differs from the true
                // that HistoryTask passes.
                long tabId = webBrowserManageTabPresenter.tabManager.addTab(null, false, 0L).tabId;
                webBrowserManageTabPresenter.mainHandler.post(new px_2(webBrowserManageTabPresenter, tabId, 1));
                return;
            default:
                TabController tabController = webBrowserManageTabPresenter.tabManager;
                tabController.getClass();
                TabController.LOG.debug("==> undoPendingRemoves");
                // Cancelling the scheduled apply first stops it from removing tabs that are being
                // restored here.
                tabController.handler.removeCallbacks(tabController.applyRunnable);
                Lock lock = tabController.writeLock;
                lock.lock();
                try {
                    tabController.removedTabs.clear();
                    // Listeners are notified while the write lock is still held, right after
                    // removedTabs is emptied.
                    tabController.notifyTabsChanged();
                } finally {
                    lock.unlock();
                }
                // Fall back to the first tab when the current tab no longer exists.
                if (tabController.getTabInfo(CurrentTabStore.getCurrentTabId(tabController.context)) == null) {
                    ArrayList arrayList = tabController.tabList;
                    // With no tabs at all, the stale current id is left as it is.
                    if (!arrayList.isEmpty()) {
                        tabController.setCurrentTabId(((BrowserTab) arrayList.get(0)).tabId);
                    }
                }
                webBrowserManageTabPresenter.mainHandler.post(new ManageTabRefresher(webBrowserManageTabPresenter, 0));
                return;
        }
    }
}
