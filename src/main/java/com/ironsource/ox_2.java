package com.ironsource;

import app.browser.task.ManageTabRefresher;

import ora.lib.securebrowser.ui.presenter.WebBrowserManageTabPresenter;

/**
 * A tab change run on the background pool for the tab manager; kind selects the branch.
 */
public final class ox_2 implements Runnable {
    public final WebBrowserManageTabPresenter presenter;
    public final long tabId;
    public final int kind;

    public ox_2(WebBrowserManageTabPresenter presenter, long tabId, int kind) {
        this.presenter = presenter;
        this.tabId = tabId;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3:
                // Closed from the tab manager: only marked removed, so the undo message can bring
                // it back; the list is then shown again on the main thread.
                presenter.tabManager.removeTab(tabId, true);
                presenter.mainHandler.post(new ManageTabRefresher(presenter, 0));
                return;
            default:
        }
    }
}
