/*
 * Runs off the main thread to add a tab, then posts the view update back to the main thread.
 */
package messaging;

import android.os.Message;

import java.util.ArrayList;

import app.tabs.BrowserTab;
import contract.BrowserView;
import ora.lib.securebrowser.ui.presenter.WebBrowserPresenter;

/**
 * Opens a new tab next to the tab fromTabId, for a URL or for the opener message of a page's new
 * window, then shows the tabs with the new one current.
 */
public final class MessageTask implements Runnable {
    public final WebBrowserPresenter presenter;
    public final String url;
    public final long fromTabId;
    public final Message message;

    public MessageTask(WebBrowserPresenter presenter, String url, long fromTabId, Message message) {
        this.presenter = presenter;
        this.url = url;
        this.fromTabId = fromTabId;
        this.message = message;
    }

    @Override
    public void run() {
        BrowserTab tab = presenter.tabManager.addTab(url, false, fromTabId);
        // The tab list is read here, on the worker thread, and the lambda uses that same
        // reference.
        ArrayList<BrowserTab> tabs = presenter.tabManager.getTabs();
        // Views are updated only on the main thread, so the sync goes through the presenter's main
        // handler.
        presenter.mainHandler.post(() -> {
            BrowserView view = (BrowserView) presenter.view;
            // The view is null once the screen has been detached, and the update is then dropped.
            if (view != null) {
                view.syncTabs(tabs, tab.tabId, message);
            }
        });
    }
}
