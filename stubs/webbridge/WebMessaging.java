// Stand-in for androidx.webkit's WebViewCompat.WebMessageListener (androidx.webkit is not served).
package webbridge;

import android.net.Uri;
import android.webkit.WebView;

import org.json.JSONException;

public final class WebMessaging {
    public interface MessageListener {
        void onPostMessage(WebView webView, WebMessage message, Uri sourceOrigin, boolean isMainFrame,
                ReplyProxy replyProxy) throws JSONException;
    }

    private WebMessaging() {
    }
}
