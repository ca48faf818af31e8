/*
 * Logs page start, page finish and load errors for the game box screen's WebView. Start and finish
 * pass a prefix and the URL to a helper together with the screen's logger. No loading decision is
 * overridden, so the WebViewClient defaults stay in force.
 */
package selmemex.listeners;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ora.lib.selmemex.ui.activity.GameBoxActivity;

public final class GameBoxWebViewClient extends WebViewClient {

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        android.support.v4.media.a_2.u("==> onPageStarted, url: ", url, GameBoxActivity.LOG);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        android.support.v4.media.a_2.u("==> onPageFinished, url: ", url, GameBoxActivity.LOG);
    }

    /**
     * This overload runs for errors on any resource, not only the main page, so one page load can
     * log several times.
     */
    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        GameBoxActivity.LOG.error("==> onReceivedError, error: " + error.toString(), null);
    }
}
