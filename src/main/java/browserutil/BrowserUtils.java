/*
 * Static URL checks and helpers for the secure browser. isHomeUrl, isNewTabUrl, isBlankUrl and
 * shouldRecordHistory all go through isHomePageUrl, so a null or empty URL counts as the home page
 * everywhere. getExternalIntent turns a URL that another app should handle into a view intent that
 * resolves. suggestCreateShortcut asks the launcher to pin the browser.
 */
package browserutil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.webkit.URLUtil;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import java.net.URISyntaxException;
import java.util.Locale;

import ora.lib.securebrowser.ui.activity.WebBrowserActivity;
import phone.clean.master.battery.antivirus.ora.R;

/**
 * What the secure browser needs to know about a URL: whether it is the built-in home page, a
 * web address, a blob or data URL, or one that another app should open.
 */
public final class BrowserUtils {
    /** The page a new tab shows. */
    public static final String HOME_PAGE_URL = "file:///android_asset/secure_browser/home.html";

    private BrowserUtils() {
    }

    public static boolean isHomePageUrl(String url) {
        // Null and "" both count as the home page. The comparison ignores case, so an upper-case
        // spelling of the asset URL matches too.
        return TextUtils.isEmpty(url) || HOME_PAGE_URL.equalsIgnoreCase(url);
    }

    /**
     * Gives the same answer as isHomePageUrl, as isNewTabUrl below also does.
     */
    public static boolean isHomeUrl(String url) {
        return isHomePageUrl(url);
    }

    public static boolean isNewTabUrl(String url) {
        return isHomePageUrl(url);
    }

    /** Nothing worth showing in the address field: no page, about:blank or the home page. */
    public static boolean isBlankUrl(String url) {
        // "ABOUT:BLANK" counts as blank, but "about:blank#top" does not, because the whole string
        // must match.
        return isHomePageUrl(url) || "about:blank".equalsIgnoreCase(url);
    }

    /** A full URL, or an address such as "example.com/page" that becomes one with http://. */
    public static boolean isValidUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Trimming keeps leading or trailing spaces typed in the address bar from failing an
        // otherwise good address.
        String trimmed = url.trim();
        // URLUtil accepts URLs that start with a scheme. Patterns.WEB_URL also accepts bare
        // addresses such as "example.com/page".
        return URLUtil.isValidUrl(trimmed) || Patterns.WEB_URL.matcher(trimmed).matches();
    }

    /** An image embedded in the page as a data URL. */
    public static boolean isValidImageUrl(String url) {
        // Locale.ROOT keeps lowercasing independent of the device language. A null URL gives
        // false.
        return url != null && url.toLowerCase(Locale.ROOT).startsWith("data:image/");
    }

    public static boolean isNetworkUrl(String url) {
        return URLUtil.isNetworkUrl(url);
    }

    public static boolean isBlobOrDataUrl(String url) {
        if (url == null) {
            return false;
        }
        // Lowercasing makes "BLOB:" and "Data:" prefixes match as well.
        String lower = url.toLowerCase(Locale.ROOT);
        return lower.startsWith("blob:") || lower.startsWith("data:");
    }

    /** Only pages fetched from the web go into the history. */
    public static boolean shouldRecordHistory(String url) {
        return isNetworkUrl(url) && !isHomePageUrl(url);
    }

    public static String getFileName(String url, String mimeType) {
        // With a null content disposition, the name is guessed from the URL path and mimeType
        // alone.
        return URLUtil.guessFileName(url, null, mimeType);
    }

    /**
     * The intent another app would open url with (an intent: link, mailto:, tel:, market:, ...),
     * reduced to a browsable view intent; null when no app can take it or it does not parse.
     */
    public static Intent getExternalIntent(Context context, String url) {
        Intent intent;
        try {
            // An intent: link carries a whole serialized intent. URI_INTENT_SCHEME rebuilds its
            // action, data and extras.
            if (url.toLowerCase(Locale.ROOT).startsWith("intent:")) {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                // Clearing the component and the selector leaves resolution to the action, data
                // and categories instead of a fixed target class.
                intent.setComponent(null);
                intent.setSelector(null);
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            }
        } catch (URISyntaxException e) {
            // Only a malformed intent: string ends up here. Uri.parse in the other branch does not
            // throw this exception.
            return null;
        }
        // BROWSABLE limits matching to activities that accept links from a browser. NEW_TASK
        // allows the start from a non-activity context.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When no activity matches, null tells the caller to keep the URL in the browser.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return null;
        }
        return intent;
    }

    /**
     * Offers to pin the secure browser to the home screen; the launcher asks the user, and nothing
     * happens where pinning is not supported.
     */
    public static void suggestCreateShortcut(Activity activity) {
        // Returns early for a null activity or a launcher that cannot pin shortcuts.
        if (activity == null || !ShortcutManagerCompat.isRequestPinShortcutSupported(activity)) {
            return;
        }
        // The shortcut starts WebBrowserActivity with ACTION_VIEW. The fixed id "secure_browser"
        // means repeated requests carry the same shortcut id.
        Intent shortcutIntent = new Intent(activity, WebBrowserActivity.class);
        shortcutIntent.setAction(Intent.ACTION_VIEW);
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(activity, "secure_browser")
                .setShortLabel(activity.getString(R.string.title_secure_browser))
                .setIcon(IconCompat.createWithResource(activity, R.drawable.ic_vector_browser_create_shortcut))
                .setIntent(shortcutIntent)
                .build();
        // The null callback means the app is never told whether the user accepted the pin.
        ShortcutManagerCompat.requestPinShortcut(activity, shortcut, null);
    }
}
