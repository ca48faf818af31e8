/*
 * Runs one tab change for the browser's presenter off the main thread, then sends the resulting
 * tab list back to the main thread through the presenter's handler. Only kind 1 acts.
 */
package com.vungle.ads.internal.presenter;

import java.util.ArrayList;

import app.tabs.BrowserTab;
import contract.BrowserView;
import ora.lib.securebrowser.ui.presenter.WebBrowserPresenter;

/**
 * A tab change run on the background pool for the browser's presenter; kind selects the branch.
 */
public final class a_2 implements Runnable {
    public final WebBrowserPresenter presenter;
    public final long tabId;
    public final int kind;

    public a_2(WebBrowserPresenter presenter, long tabId, int kind) {
        this.presenter = presenter;
        this.tabId = tabId;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                // The chosen tab becomes the current one; the view then shows the tabs with it
                // selected, on the main thread.
                presenter.tabManager.activateTab(tabId);
                // The list is read on this thread after activation, so the posted update already
                // sees the new current tab.
                ArrayList<BrowserTab> tabs = presenter.tabManager.getTabs();
                presenter.mainHandler.post(() -> {
                    BrowserView view = (BrowserView) presenter.view;
                    // The view may be gone by the time the post runs, and a null view skips the
                    // update.
                    if (view != null) {
                        view.showTabs(tabs, tabId, null);
                    }
                });
                return;
            }
            default:
        }
    }
}
