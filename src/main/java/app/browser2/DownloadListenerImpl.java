/*
 * Receives WebView download requests for a tab and passes those that qualify to the hosting
 * activity's addBookmark, along with a file name derived from the URL and mime type and the page's
 * URL. Requests go through only when the web view has a callback and the URL is an http(s) network
 * URL or a blob or data URL. When the download URL equals the page's current URL, the tab is then
 * closed.
 */
package app.browser2;

import android.webkit.DownloadListener;

import androidx.fragment.app.FragmentActivity;

import web.browser.tab.BrowserTabFragment;

import app.analytics.Logger2;

import browserutil.BrowserUtils;

import ora.lib.securebrowser.ui.view.TabWebView;

public final class DownloadListenerImpl implements DownloadListener {
    public final TabWebView webView;

    public DownloadListenerImpl(TabWebView tabWebView) {
        this.webView = tabWebView;
    }

    @Override public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        Logger2 logger = TabWebView.logger2;
        TabWebView.logger2.debug("==> onDownloadStart, url: " + url + ", mimeType: " + mimeType + ", contentLength: " + contentLength);
        TabWebView tabWebView = this.webView;
        if (tabWebView.callback != null && ((BrowserUtils.isNetworkUrl(url) && url.toLowerCase().startsWith("http")) || BrowserUtils.isBlobOrDataUrl(url))) {
            String fileName = BrowserUtils.getFileName(url, mimeType);
            TabWebView.TabCallback tabCallback = tabWebView.callback;
            // True when the tab is showing the download URL itself, which makes the finally block
            // close the tab.
            boolean isInitialUrl = url.equals(tabWebView.getUrl());
            BrowserTabFragment browserTabFragment = ((BrowserTabFragment.WebViewCallback) tabCallback).browserTabFragment;
            try {
                FragmentActivity activity = browserTabFragment.getActivity();
                if (activity instanceof BrowserTabFragment.BrowserTabHost) {
                    ((BrowserTabFragment.BrowserTabHost) activity).addBookmark(url, mimeType, fileName, tabWebView.getUrl());
                }
            } finally {
                // This is in a finally block, so the tab is closed even if addBookmark throws;
                // that exception still propagates afterwards.
                if (isInitialUrl) {
                    // The activity is fetched again, and closing is skipped if the fragment is no
                    // longer attached to a tab host, since a null activity fails instanceof.
                    FragmentActivity activity2 = browserTabFragment.getActivity();
                    if (activity2 instanceof BrowserTabFragment.BrowserTabHost) {
                        BrowserTabFragment.LOG.debug("Close initial url tab, tabId: " + browserTabFragment.tabId + ", url: " + url);
                        ((BrowserTabFragment.BrowserTabHost) activity2).closeTab(browserTabFragment.tabId);
                    }
                }
            }
        }
    }
}
