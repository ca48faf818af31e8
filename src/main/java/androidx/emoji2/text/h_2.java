/*
 * A single Runnable type whose run switches on kind and casts target, first and second to the
 * types that branch needs; only kind 23 has a branch, and all other kinds do nothing.
 */
package androidx.emoji2.text;

import java.util.List;

import app.tabs.BrowserTab;
import contract.BrowserView;
import ora.lib.securebrowser.ui.presenter.WebBrowserPresenter;

/**
 * The app's shared runnable for a target and two values: the kind picks the job.
 */
public final class h_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    public h_2(Object target, Object first, Object second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 23: {
                // A tab was opened in the background: show the tab list, the current tab kept,
                // then tell the user about the new one.
                WebBrowserPresenter presenter = (WebBrowserPresenter) target;
                BrowserView view = (BrowserView) presenter.view;
                // The presenter's view may be gone by the time this runs; in that case nothing is
                // shown.
                if (view == null) {
                    return;
                }
                BrowserTab newTab = (BrowserTab) second;
                BrowserTab current = presenter.tabManager.currentTab;
                // With no current tab the new tab's id is used, so the list marks the new tab.
                // Example: current id 7 and new id 9 mark 7; with no current tab, 9 is marked.
                long currentId = current != null ? current.tabId : newTab.tabId;
                view.showTabs((List<BrowserTab>) first, currentId, null);
                view.showNewTabOpened(newTab);
                return;
            }
            default:
        }
    }
}
