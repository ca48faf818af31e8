/*
 * Recognizes Play Store details URLs and points intents at the store app.
 */
package market;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens Google Play app links in the Play Store app.
 */
public final class PlayStoreLinkHelper {
    public static final String PLAY_STORE_PACKAGE = "com.android.vending";

    private PlayStoreLinkHelper() {
    }

    /** True for a Play Store app page (https://play.google.com/store/apps/details?id=...). */
    public static boolean isSupportedUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return "play.google.com".equalsIgnoreCase(uri.getHost()) && uri.getPath() != null
                && uri.getPath().startsWith("/store/apps/details") && uri.getQueryParameter("id") != null;
    }

    /** Points the intent at the Play Store app, started as a task of its own. */
    public static void prepareIntent(Context context, Intent intent) {
        intent.setPackage(PLAY_STORE_PACKAGE);
        // NEW_TASK lets a non-activity context, such as the application, start the store.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
