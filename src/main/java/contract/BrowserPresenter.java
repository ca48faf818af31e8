/*
 * Adds two default adapters on top of WebBrowserPresenterApi: onTabAction forwards to openTab and
 * handleResult forwards to searchSuggestions.
 */
package contract;

import app.tabs.BrowserTab;

/**
 * The browser screen's presenter as the tab and result callbacks name it: a tab action opens the
 * tab, and a result from another browser screen refreshes the tab list.
 */
public interface BrowserPresenter extends WebBrowserPresenterApi {
    /**
     * Implementations need only openTab; this maps the tab callback onto it.
     */
    default void onTabAction(BrowserTab tab) {
        openTab(tab);
    }

    default void handleResult(String result) {
        searchSuggestions(result);
    }
}
