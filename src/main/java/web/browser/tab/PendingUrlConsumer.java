/*
 * Chooses a new tab's first page once a saved URL is delivered to accept.
 */
package web.browser.tab;

import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import java.util.function.Consumer;

public final class PendingUrlConsumer implements Consumer
{
    public final BrowserTabFragment tab;
    public final String url;
    public final Message message;

    public PendingUrlConsumer(final BrowserTabFragment tab, final String url, final Message message)
    {
        this.tab = tab;
        this.url = url;
        this.message = message;
    }

    /**
     * Precedence: a non-empty explicit url is loaded first. Otherwise, an opener message carrying
     * a WebViewTransport receives this tab's WebView and is sent, completing the new-window
     * request. Otherwise the home page loads, but only when the saved URL is empty; a non-empty
     * saved URL causes no load here.
     */
    @Override
    public final void accept(final Object v)
    {
        final String savedUrl = (String) v;

        BrowserTabFragment tab = this.tab;

        if (!TextUtils.isEmpty(this.url))
        {
            tab.navigateUrl(this.url);
        }
        else
        {
            if (this.message != null)
            {
                Message msg = this.message;
                if (msg.obj instanceof WebView.WebViewTransport)
                {
                    ((WebView.WebViewTransport) msg.obj).setWebView(tab.webView);
                    msg.sendToTarget();
                    return;
                }
            }
            if (TextUtils.isEmpty(savedUrl))
            {
                tab.navigateUrl("file:///android_asset/secure_browser/home.html");
            }
        }
    }
}
