/*
 * Ties a web view's page loading to the USB flash disk screen's refresh indicator, which spins
 * from page start to page finish. On a main-frame load error it stops the spinner, shows a
 * network-error toast and closes the screen.
 */
package base.activity;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import ora.lib.common.ui.activity.UsbFlashDiskWebViewActivity;

import phone.clean.master.battery.antivirus.ora.R;

public final class UsbWebViewClient extends WebViewClient {
    public final UsbFlashDiskWebViewActivity activity;

    public UsbWebViewClient(UsbFlashDiskWebViewActivity usbFlashDiskWebViewActivity) {
        this.activity = usbFlashDiskWebViewActivity;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        this.activity.refreshLayout.setRefreshing(false);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.activity.refreshLayout.setRefreshing(true);
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        // Errors on images, scripts and other subresources are ignored, so one failed asset
        // doesn't close the page.
        if (!request.isForMainFrame()) {
            return;
        }
        this.activity.refreshLayout.setRefreshing(false);
        Toast.makeText(this.activity, this.activity.getString(R.string.msg_network_error), Toast.LENGTH_SHORT).show();
        this.activity.finish();
    }
}
