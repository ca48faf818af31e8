/*
 * Builds one query string and tries it first with the market scheme, then with the Play web page.
 */
package app.ui.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store page of an app: the store app when there is one, else the web page. source and
 * reason go into the referrer so the store can tell where the visit came from.
 */
public final class StoreLauncher {
    private StoreLauncher() {}

    public static void openMarket(Context context, String packageName, String source, String reason) {
        // The referrer value is itself URL-encoded, with %3D for = and %26 for &. For source
        // "home" and reason "boost", the store reads utm_source=home&utm_medium=boost.
        String query = "id=" + packageName + "&referrer=utm_source%3D" + Uri.encode(source) + "%26utm_medium%3D" + Uri.encode(reason);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?" + query));
        // NEW_TASK lets a context that is not an activity start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?" + query));
            web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(web);
            } catch (ActivityNotFoundException ignored) {
                // No store and no browser.
            }
        }
    }

    public static void openStore(Context context, String packageName, String source, String reason) {
        // A null source becomes "self" and a null reason becomes "open".
        openMarket(context, packageName, source == null ? "self" : source, reason == null ? "open" : reason);
    }
}
