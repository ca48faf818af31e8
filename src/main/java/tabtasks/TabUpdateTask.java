/*
 * When type is 2, looks the tab up by id in the presenter's tabManager, sets its title and
 * notifies that the tabs changed. Any other type does nothing, and so does an id with no tab.
 */
package tabtasks;

import app.tabs.BrowserTab;
import ora.lib.securebrowser.ui.presenter.WebBrowserTabPresenter;

/**
 * Stores a tab's new title (type 2) in the background.
 */
public final class TabUpdateTask implements Runnable {
    public final int type;
    public final long tabId;
    public final WebBrowserTabPresenter presenter;
    public final String title;

    public TabUpdateTask(int type, long tabId, WebBrowserTabPresenter presenter, String title) {
        this.type = type;
        this.tabId = tabId;
        this.presenter = presenter;
        this.title = title;
    }

    @Override
    public void run() {
        if (type == 2) {
            BrowserTab tab = presenter.tabManager.getTabInfo(tabId);
            if (tab != null) {
                tab.title = title;
                presenter.tabManager.notifyTabsChanged();
            }
        }
    }
}
