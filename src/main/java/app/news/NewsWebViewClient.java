/*
 * Decides, for each navigation in the news WebView, whether the WebView loads it itself or the
 * system gets an ACTION_VIEW intent. It also cancels every load that reports a certificate error.
 * Returning false from shouldOverrideUrlLoading lets the WebView continue. Returning true means
 * the app has taken the URL, whether or not any app could open it.
 */
package app.news;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ora.lib.news.ui.activity.NewsActivity;

/**
 * Keeps web links of the news page inside the screen's WebView, hands other schemes (market,
 * mail, intents) to the system, and refuses pages whose certificate fails.
 */
public final class NewsWebViewClient extends WebViewClient {
    public static final int DEFAULT_VALUE = 0;
    public final NewsActivity activity;

    public NewsWebViewClient(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String scheme = uri.getScheme();
        // The scheme check ignores case, so "HTTPS" stays in the WebView too; a URL with no scheme
        // yields null, fails both tests and goes to the system.
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            NewsActivity.LOG.d("No app for " + uri);
        }
        // True even when no activity matched, so the WebView never tries to load a scheme it
        // cannot show; that failure is only logged.
        return true;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // A page with a bad certificate is not shown.
        handler.cancel();
    }
}
