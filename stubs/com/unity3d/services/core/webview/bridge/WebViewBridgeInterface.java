// Stand-in for the Unity Ads web view bridge (the Unity SDK is not served here): what handles a
// message posted from the ad's web page.
package com.unity3d.services.core.webview.bridge;

import android.net.Uri;
import android.webkit.WebView;

import org.json.JSONException;

import webbridge.ReplyProxy;
import webbridge.WebMessage;

public interface WebViewBridgeInterface {
    void onHandleCallback(WebView webView, WebMessage message, Uri sourceOrigin, boolean isMainFrame,
            ReplyProxy replyProxy) throws JSONException;
}
