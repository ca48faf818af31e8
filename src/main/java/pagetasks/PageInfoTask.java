/*
 * A Runnable that writes a page's URL and title into the browsing history, taking its context from
 * the presenter's bookmark manager.
 */
package pagetasks;

import android.content.Context;

import browser.BrowsingHistoryController;
import ora.lib.securebrowser.ui.presenter.WebBrowserTabPresenter;

/**
 * Records a visited page (its title and URL) in the browsing history, in the background.
 */
public final class PageInfoTask implements Runnable {
    public final WebBrowserTabPresenter presenter;
    public final String title;
    public final String url;
    public final int type;

    public PageInfoTask(WebBrowserTabPresenter presenter, String title, String url, int type) {
        this.presenter = presenter;
        this.title = title;
        this.url = url;
        this.type = type;
    }

    @Override
    public void run() {
        // A missing bookmark manager, a null context or a null URL ends the task without writing
        // anything.
        Context context = presenter.bookmarkManager == null ? null : presenter.bookmarkManager.context;
        if (context == null || url == null) {
            return;
        }
        // addHistory takes the URL before the title, the reverse of this class's constructor
        // order.
        BrowsingHistoryController.getInstance(context).addHistory(url, title);
    }
}
