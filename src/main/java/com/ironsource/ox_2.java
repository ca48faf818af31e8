/*
 * The presenter, a tab id and a kind are fixed at construction, and only kind 3 acts. It activates
 * the tab through the tab manager off the main thread, then posts px_2 kind 1 to the presenter's
 * main handler so the view work happens there.
 */
package com.ironsource;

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
                // Chosen in the tab manager: it becomes the current tab, and the screen goes back to
                // the browser, which shows it.
                presenter.tabManager.activateTab(tabId);
                // Posted only after activateTab returns, so the tabs px_2 reads already reflect
                // the activation.
                presenter.mainHandler.post(new px_2(presenter, tabId, 1));
                return;
            default:
        }
    }
}
