/*
 * Forwards each tab-count change reported by TabController to the tab presenter's view, and
 * ignores changes while no view is attached.
 */
package app.browser.task;

import browser.TabController;
import contract.BrowserTabView;
import app.analytics.Logger2;
import ora.lib.securebrowser.ui.presenter.WebBrowserTabPresenter;

public final class TabChangeListener implements TabController.TabListener {
    public final WebBrowserTabPresenter presenter;

    public TabChangeListener(WebBrowserTabPresenter webBrowserTabPresenter) {
        this.presenter = webBrowserTabPresenter;
    }

    @Override
    public final void onTabChanged(int tabCount) {
        Logger2 logger2 = WebBrowserTabPresenter.LOGGER;
        BrowserTabView browserTabView = (BrowserTabView) this.presenter.view;
        // The view can be absent after the presenter detaches, so the count is dropped rather than
        // shown.
        if (browserTabView != null) {
            browserTabView.showTabCount(tabCount);
        }
    }
}
