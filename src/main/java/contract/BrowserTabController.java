/*
 * Declares the tab manager's presenter calls; tabs are switched to by id but closed by BrowserTab
 * object, and reloadTabs refreshes the list after a change.
 */
package contract;

import app.tabs.BrowserTab;

import mvp.Presenter;

/**
 * What the browser's tab manager screen asks of its presenter: switch to, close and create tabs,
 * reload the tab list, and handle the screen's action button.
 */
public interface BrowserTabController extends Presenter {
    void closeTab(BrowserTab tab);

    void switchTab(long id);

    void closeAllTabs();

    /**
     * Closes every tab but the current one.
     */
    void closeOtherTabs();

    void createTab();

    void reloadTabs();

    void onActionClicked();
}
