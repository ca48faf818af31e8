/*
 * Presenter for the main browser screen: it holds the shared tab and download controllers,
 * forwards download events to the view and queues tab, history, message and suggestion work on the
 * background pool. attachView must run first, since it sets both controllers and queues a start-up
 * task with the application context. onStart then adds tabListener to the download controller's
 * pendingDownloads list, and detachView removes it again. Starting a download runs directly on the
 * caller's thread.
 */
package ora.lib.securebrowser.ui.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import browser.CurrentTabStore;
import browser.DownloadController;
import browser.TabController;

import app.browser.task.HistoryTask;

import app.analytics.ThreadPools;

import contract.BrowserPresenter;
import contract.WebBrowserPresenterApi;
import contract.BrowserView;

import app.tabs.BrowserTab;

import java.io.File;
import java.util.ArrayList;

import messaging.MessageTask;

import mvp.BasePresenter;

import mvp.BaseView;

import app.support.UiTaskRunnable;

public class WebBrowserPresenter extends BasePresenter
        implements BrowserPresenter, WebBrowserPresenterApi {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Each download callback reads the current view and drops the event when it is null.
     */
    public final DownloadController.DownloadListener tabListener = new DownloadController.DownloadListener() {
        @Override
        public final void onDownloadFailed(String url) {
            BrowserView LayoutLinks = (BrowserView) WebBrowserPresenter.this.view;
            if (LayoutLinks == null) {
                return;
            }

            LayoutLinks.showDownloadFailed(url);
        }

        @Override
        public final void onDownloadComplete(File file) {
            BrowserView LayoutLinks = (BrowserView) WebBrowserPresenter.this.view;
            if (LayoutLinks == null) {
                return;
            }

            LayoutLinks.showDownloadComplete(file);
        }

        @Override
        public final void onDownloadsChanged() {
            BrowserView LayoutLinks = (BrowserView) WebBrowserPresenter.this.view;
            if (LayoutLinks == null) {
                return;
            }

            LayoutLinks.showDownloadsChanged();
        }

    };
    public DownloadController downloadManager;
    public TabController tabManager;

    @Override
    public final void attachView(BaseView baseView) {
        BrowserView LayoutLinks = (BrowserView) baseView;

        tabManager = TabController.getInstance(LayoutLinks.getContext());
        downloadManager = DownloadController.getInstance(LayoutLinks.getContext());

        // The start-up task gets the application context rather than the view's, so it does not
        // keep the view's context alive while it runs in the background.
        Context appContext = LayoutLinks.getContext().getApplicationContext();

        ThreadPools.background.execute(new io.bidmachine.media3.exoplayer.video.DispatchRunnable(15,
                this, appContext));
    }

    @Override
    public final void detachView() {
        ArrayList<DownloadController.DownloadListener> listeners = downloadManager.pendingDownloads;
        if (listeners != null) {
            if (listeners.contains(tabListener)) {
                downloadManager.pendingDownloads.remove(tabListener);
            }
        }
    }

    @Override
    public final void selectTab(long id) {
        ThreadPools.background.execute(new com.vungle.ads.internal.presenter.a_2(this, id, 1));
    }

    @Override
    public final boolean restorePendingTab() {
        // A pending tab is reopened only when its lastAccess is above zero. With no pending tab,
        // or a lastAccess of 0, the method selects nothing and returns false. With a positive
        // value it selects that tab in the background and returns true.
        BrowserTab browserTab = tabManager.pendingTab;
        if ((browserTab != null) && (browserTab.lastAccess > 0L)) {
            selectTab(browserTab.tabId);
            return true;
        }
        return false;
    }

    @Override
    public final void searchSuggestions(String query) {
        BrowserView LayoutLinks = (BrowserView) view;
        if (LayoutLinks == null) {
            return;
        }

        ArrayList<BrowserTab> browserTabs = tabManager.getTabs();
        // With tabs open and no query, the tab list is shown and nothing else runs. In every other
        // case a background task gets the query. With zero tabs the empty list is shown first, so
        // a null query on an empty tab list shows that empty list and still queues the task with
        // null.
        if (!browserTabs.isEmpty() && (query == null)) {
            LayoutLinks.showTabs(browserTabs,
                    CurrentTabStore.getCurrentTabId(tabManager.context), null);
        } else {
            if (browserTabs.isEmpty()) {
                LayoutLinks.showTabs(browserTabs,
                        CurrentTabStore.getCurrentTabId(tabManager.context), null);
            }

            ThreadPools.background.execute(new com.unity3d.services.ads.gmascar.managers.a_2(27, this, query));
        }
    }

    @Override
    public final void onStart() {
        // The listener list is created lazily and checked before adding, so calling onStart twice
        // registers tabListener once.
        if (downloadManager.pendingDownloads == null) {
            downloadManager.pendingDownloads = new ArrayList<>();
        }
        if (!downloadManager.pendingDownloads.contains(tabListener)) {
            downloadManager.pendingDownloads.add(tabListener);
        }
    }

    @Override
    public final void updateTabTitle(long id, String title) {
        // updateTabTitle and openInNewTab build HistoryTask with the same text-then-id arguments:
        // a title here and a URL there.
        ThreadPools.background.execute(new HistoryTask(this, title, id));
    }

    @Override
    public final void openTab(BrowserTab browserTab) {
        ThreadPools.background.execute(new UiTaskRunnable(10, this, browserTab));
    }

    @Override
    public final void handleMessage(long id, Message message, String url) {
        ThreadPools.background.execute(new MessageTask(this, url, id, message));
    }

    @Override
    public final void addDownload(String filename, String url, String userAgent, String contentDisposition) {
        downloadManager.startDownload(filename, url, userAgent, contentDisposition);
    }

    @Override
    public final void openInNewTab(long fromTabId, String url) {
        ThreadPools.background.execute(new HistoryTask(this, url, fromTabId));
    }

    @Override
    public final void closeTab(long id) {
        ThreadPools.background.execute(() -> tabManager.removeTab(id));
    }

}
