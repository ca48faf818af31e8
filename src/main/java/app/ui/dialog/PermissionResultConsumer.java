/*
 * Completes a web page's pending camera permission request from a Boolean result: true grants
 * video capture only, and false denies the request.
 */
package app.ui.dialog;

import com.welvelix.common.ui.view.ThWebView;

import java.util.function.Consumer;

public final class PermissionResultConsumer implements Consumer {
    public final ThWebView.WebChromeHandler request;

    public PermissionResultConsumer(ThWebView.WebChromeHandler request) {
        this.request = request;
    }

    @Override
    public final void accept(Object value) {
        Boolean granted = (Boolean) value;
        ThWebView.WebChromeHandler handler = request;
        if (handler.pendingRequest != null) {
            if (granted) {
                handler.pendingRequest.grant(new String[]{"android.webkit.resource.VIDEO_CAPTURE"});
            } else {
                handler.pendingRequest.deny();
            }
            // Clearing the field makes any later result a no-op, so each request is answered at
            // most once.
            handler.pendingRequest = null;
        }
    }
}
