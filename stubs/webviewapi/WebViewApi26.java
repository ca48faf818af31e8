// Stand-in for the API 26 WebView call of androidx.webkit (not served here): the current
// WebView package from the framework.
package webviewapi;

import android.content.pm.PackageInfo;
import android.webkit.WebView;

public final class WebViewApi26 {
    private WebViewApi26() {
    }

    public static PackageInfo getCurrentWebViewPackage() {
        return WebView.getCurrentWebViewPackage();
    }
}
