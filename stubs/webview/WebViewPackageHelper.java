// Stand-in for the WebView package lookup of androidx.webkit (not served here): asks the
// framework's hidden WebViewFactory for the WebView package it loaded, below API 26.
package webview;

import android.content.pm.PackageInfo;

import java.lang.reflect.InvocationTargetException;

public final class WebViewPackageHelper {
    private WebViewPackageHelper() {
    }

    public static PackageInfo getLoadedPackageInfo() throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        return (PackageInfo) Class.forName("android.webkit.WebViewFactory").getMethod("getLoadedPackageInfo").invoke(null);
    }
}
