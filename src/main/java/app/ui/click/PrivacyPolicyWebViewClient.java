/*
 * Ties the privacy policy WebView's loading state to the activity's swipe refresh spinner: the
 * spinner turns on when a page starts and off when it finishes. A load error on the main frame
 * stops the spinner, shows a short network error toast and finishes the activity. Errors from
 * subresources, such as images or scripts on the page, return early and change nothing.
 */
package app.ui.click;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import ora.lib.main.ui.activity.PrivacyPolicyActivity;

import phone.clean.master.battery.antivirus.ora.R;

public final class PrivacyPolicyWebViewClient extends WebViewClient {
    public final PrivacyPolicyActivity activity;

    public PrivacyPolicyWebViewClient(PrivacyPolicyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        this.activity.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        this.activity.swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        if (!webResourceRequest.isForMainFrame()) {
            return;
        }
        this.activity.swipeRefreshLayout.setRefreshing(false);
        Toast.makeText(this.activity, this.activity.getString(R.string.msg_network_error), Toast.LENGTH_SHORT).show();
        this.activity.finish();
    }
}
