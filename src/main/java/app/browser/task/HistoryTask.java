/*
 * Runs one of two history jobs, chosen by which constructor built the task. The edit-URL
 * constructor sets kind 0: run deletes one browser_history row by id, then pushes the URL into the
 * presenter's urlSubject. The browser constructor sets kind 1: run adds a tab for the URL and
 * posts the new tab, together with the full tab list, to the presenter's main handler.
 */
package app.browser.task;

import androidx.emoji2.text.h_2;

import java.util.ArrayList;

import browser.TabController;
import app.tabs.BrowserTab;
import database.DatabaseHelper;
import mvp.BasePresenter;
import ora.lib.securebrowser.ui.presenter.WebBrowserEditUrlPresenter;
import ora.lib.securebrowser.ui.presenter.WebBrowserPresenter;

public final class HistoryTask implements Runnable {
    public final int kind;
    public final BasePresenter presenter;
    /**
     * For kind 0 this is the row to delete; for kind 1 it is passed to addTab as its third
     * argument.
     */
    public final long historyId;
    public final String url;

    public HistoryTask(WebBrowserPresenter webBrowserPresenter, String url, long historyId) {
        this.kind = 1;
        this.presenter = webBrowserPresenter;
        this.url = url;
        this.historyId = historyId;
    }

    public HistoryTask(WebBrowserEditUrlPresenter webBrowserEditUrlPresenter, long historyId, String url) {
        this.kind = 0;
        this.presenter = webBrowserEditUrlPresenter;
        this.historyId = historyId;
        this.url = url;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                WebBrowserEditUrlPresenter webBrowserEditUrlPresenter = (WebBrowserEditUrlPresenter) this.presenter;
                long historyId = this.historyId;
                String url = this.url;
                // delete returns the number of rows removed, so a result of 0 means no row had
                // that id.
                boolean deleted = ((DatabaseHelper) webBrowserEditUrlPresenter.urlStore.historyDao.dbHelper).getWritableDatabase()
                        .delete("browser_history", "_id=?", new String[]{String.valueOf(historyId)}) > 0;
                if (!deleted) {
                    WebBrowserEditUrlPresenter.LOGGER.error("Fail to delete browser history, historyId: " + historyId, null);
                }
                // The URL is emitted whether or not the delete worked, so subscribers are notified
                // after a failed delete as well.
                webBrowserEditUrlPresenter.urlSubject.onNext(url);
                return;
            default:
                WebBrowserPresenter webBrowserPresenter = (WebBrowserPresenter) this.presenter;
                TabController tabController = webBrowserPresenter.tabManager;
                BrowserTab tab = tabController.addTab(this.url, true, this.historyId);
                // The list is read after addTab, so it already includes the new tab.
                ArrayList tabs = webBrowserPresenter.tabManager.getTabs();
                webBrowserPresenter.mainHandler.post(new h_2(webBrowserPresenter, tabs, tab, 23));
                return;
        }
    }
}
