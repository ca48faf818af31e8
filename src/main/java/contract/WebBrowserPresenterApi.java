/*
 * Lets the browser screen drive its presenter. Tabs are named by long ids for selecting, retitling
 * and closing them. Downloads are handed over with the URL, MIME type, content disposition and
 * referrer.
 */
package contract;

import android.os.Message;

import app.tabs.BrowserTab;
import mvp.Presenter;

/**
 * The presenter of the browser screen: its tabs and downloads.
 */
public interface WebBrowserPresenterApi extends Presenter {
    /**
     * The same long tab id is used by updateTabTitle, handleMessage and closeTab.
     */
    void selectTab(long id);

    /** Goes back to the tab the current one was opened from; false when there is none. */
    boolean restorePendingTab();

    /** Shows the tabs, opening the URL (or nothing for null) in a new tab. */
    void searchSuggestions(String url);

    void updateTabTitle(long id, String title);

    void openTab(BrowserTab browserTab);

    void handleMessage(long id, Message message, String url);

    void addDownload(String url, String mimeType, String contentDisposition, String referrerUrl);

    void closeTab(long id);

    /** Opens the URL in a new tab next to the tab fromTabId. */
    void openInNewTab(long fromTabId, String url);
}
