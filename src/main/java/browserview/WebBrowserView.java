/*
 * Contract between the secure browser's presenter and the screen it drives. The presenter calls
 * these hooks for tabs, navigation, downloads, long-pressed links, file choosing, bookmarks and
 * dialogs, and a screen overrides only the ones it shows. Every default does nothing, so a screen
 * without overrides also reports a width and height of 0 and turns down file chooser requests.
 * showTabs casts untyped arguments for syncTabs, and getContext returns the screen itself when it
 * is a Context.
 */
package browserview;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Message;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import app.tabs.BrowserTab;
import java.io.File;
import java.util.List;
import mvp.BaseView;

/**
 * The secure browser screen, as its presenter drives it.
 * The screens that show it implement what they show; each step has a default that does nothing.
 */
public interface WebBrowserView extends BaseView {
    default void reloadFromIntent() {}
    default void openUrlInNewTab(long fromTabId, Message msgFromParentWebView, String url) {}
    default void openExternalApp(Intent intent, String packageName, boolean skipConfirm) {}
    default void closeTab(long tabId) {}
    default void syncTabs(List<BrowserTab> tabs, long currentTabId, Message msgFromParentWebView) {}
    default void onUrlChanged(String url) {}
    default void onTabDismissed() {}
    default void showFindInPage() {}
    default void openTabList() {}
    default void onActive() {}
    default void onFileDownloaded(File file) {}
    default void showDownloading(String fileName) {}
    default void showDownloadFailed() {}
    default void showExitConfirmDialog() {}
    default void onLinkLongPressed(long fromTabId, String url, String alt, String text, String webViewCurrentUrl) {}
    /**
     * Returning false by default reports that the request was not taken. A screen must override
     * this to accept uploadMsg.
     */
    default boolean onShowFileChooser(ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams fileChooserParams) { return false; }
    default void addBookmark(String tabSite, String title, String document, String uUrl) {}
    default void showNewTabOpened(BrowserTab tab) {}
    default void applyOverrideConfiguration(Configuration overrideConfiguration) {}
    /**
     * Without an override, both size getters report 0.
     */
    default int getWidth() { return 0; }
    default int getHeight() { return 0; }
    /** The tabs as the presenter's dispatchers hand them over: shown as syncTabs shows them. */
    @SuppressWarnings("unchecked")
    default void showTabs(Object tabs, Object currentTabId, Object extra) { syncTabs((List<BrowserTab>) tabs, (Long) currentTabId, (Message) extra); }
    default void refreshRecycleBin() {}
    default void refreshTabs(boolean scrollToCurrent) {}
    default void refreshView() {}

    /** The screen's context: the activity that shows it. */
    default android.content.Context getContext() {
        // A screen that is not itself a Context yields null, so callers need to handle that case.
        return this instanceof android.content.Context ? (android.content.Context) this : null;
    }
}
