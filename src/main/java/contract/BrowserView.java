/*
 * Declares the browser screen's view calls; the defaults showTabs, showDownloadComplete and
 * showDownloadFailed(String) route to syncTabs, onFileDownloaded and showDownloadFailed(), so
 * presenters may use either name while implementers write only the abstract methods.
 */
package contract;

import android.content.Context;
import android.os.Message;

import java.io.File;
import java.util.List;

import app.tabs.BrowserTab;
import mvp.BaseView;

/**
 * The browser screen as its presenter sees it: the tabs, and messages about downloads.
 */
public interface BrowserView extends BaseView {
    Context getContext();

    void syncTabs(List<BrowserTab> tabs, long currentTabId, Message msgFromParentWebView);

    void reloadFromIntent();

    void showNewTabOpened(BrowserTab tab);

    void onFileDownloaded(File file);

    void showDownloading(String fileName);

    void showDownloadFailed();

    void showFindInPage();

    void showExitConfirmDialog();

    default void showTabs(List<BrowserTab> tabs, long currentTabId, Message msgFromParentWebView) {
        syncTabs(tabs, currentTabId, msgFromParentWebView);
    }

    default void showDownloadComplete(File file) {
        onFileDownloaded(file);
    }

    /**
     * The url is dropped; the screen shows the same failure whichever download failed.
     */
    default void showDownloadFailed(String url) {
        showDownloadFailed();
    }

    /** The browser screen lists no downloads, so a change in the list needs nothing here. */
    default void showDownloadsChanged() {
    }
}
