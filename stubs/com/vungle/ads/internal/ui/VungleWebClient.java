// Stand-in for Vungle's VungleWebClient (the Vungle SDK is not served here): no Vungle ad is ever
// shown, so an MRAID command from one is dropped.
package com.vungle.ads.internal.ui;

import android.os.Handler;
import android.webkit.WebView;

import com.vungle.ads.internal.ui.view.WebViewAPI;

import kotlinx.serialization.json.JsonObject;

public class VungleWebClient {
    public static void a(WebViewAPI.MraidDelegate delegate, String command, JsonObject arguments, Handler handler,
            VungleWebClient client, WebView webView) {
    }

    public static void d(VungleWebClient client, WebView webView, String script) {
    }
}
