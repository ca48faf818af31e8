/*
 * Runs one tab change for a page's presenter, and only kind 1 does anything: it removes the tab
 * with the given id through the presenter's tab manager.
 */
package com.ironsource;

import ora.lib.securebrowser.ui.presenter.WebBrowserTabPresenter;

/**
 * A tab change run on the background pool for a page's presenter; kind selects the branch.
 */
public final class vw_2 implements Runnable {
    public final WebBrowserTabPresenter presenter;
    public final long tabId;
    public final int kind;

    public vw_2(WebBrowserTabPresenter presenter, long tabId, int kind) {
        this.presenter = presenter;
        this.tabId = tabId;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                // The page closed its own window: the tab goes at once, with no undo.
                presenter.tabManager.removeTab(tabId);
                return;
            // Any other kind is ignored, so a runnable built with an unknown kind does nothing.
            default:
        }
    }
}
