/*
 * Opens Play Store links, and hands package pages to StoreLauncher.
 */
package market;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.ui.widget.StoreLauncher;

/**
 * Opens store links: a store URL in the Play Store app, or the store page of a package.
 */
public final class MarketHelper {
    private MarketHelper() {
    }

    /**
     * Opens a Play Store app page URL in the Play Store app. Returns false when the URL is
     * not a store URL or no store app can take it, so the caller can open it another way.
     */
    public static boolean tryOpenMarketUrl(Context context, String url) {
        // A non-store URL fails here, before any intent is built.
        if (!PlayStoreLinkHelper.isSupportedUrl(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The intent is tied to the Play Store package, so when that app is absent startActivity
        // throws and false is returned.
        PlayStoreLinkHelper.prepareIntent(context, intent);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Forwards all four arguments to StoreLauncher.openMarket.
     */
    public static void openMarketPage(Context context, String packageName, String source, String reason) {
        StoreLauncher.openMarket(context, packageName, source, reason);
    }
}
