/*
 * Handles item clicks in a browser tab's popup menu. Each item id maps to one action on the tab's
 * web view, on its host activity, or on a newly started screen. The hosting activity is read fresh
 * on every click, and nothing happens if the fragment is detached. Actions that need the tab host
 * are skipped when the activity does not implement BrowserTabHost, while the others use the
 * activity directly. Item 101 also writes shared preferences, so its choice outlives the tab.
 */
package web.browser.tab;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.view.View;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.fragment.app.FragmentActivity;

import app.browser.ZoomDialog;
import app.ui.widget.ActionPopupMenu;
import contract.BrowserTabContract;
import ora.lib.networkspeed.ui.activity.NetworkSpeedTestMainActivity;
import ora.lib.securebrowser.ui.activity.WebBrowserActivity;
import ora.lib.securebrowser.ui.activity.WebBrowserDownloadsActivity;
import ora.lib.securebrowser.ui.activity.WebBrowserSettingsActivity;

import phone.clean.master.battery.antivirus.ora.R;

/**
 * Runs the item chosen in a tab's overflow menu (item ids as BrowserTabFragment.showOptionsMenu
 * gives them).
 */
public final class OptionsMenuListener implements ActionPopupMenu.ItemClickListener {
    /**
     * The tab whose web view, location bar, child fragment manager and presenter the actions work
     * on.
     */
    public final BrowserTabFragment tab;
    public final View anchor;

    public OptionsMenuListener(BrowserTabFragment tab, View anchor) {
        this.tab = tab;
        this.anchor = anchor;
    }

    @Override
    public void onItemClick(ActionPopupMenu.ActionItem item) {
        // getActivity returns null once the fragment is detached, so a click arriving after the
        // tab is gone returns here instead of failing on the intent and system-service calls
        // below.
        FragmentActivity activity = tab.getActivity();
        if (activity == null) {
            return;
        }
        // host stays null when the activity is not a BrowserTabHost; items 2 and 10 then do
        // nothing.
        BrowserTabFragment.BrowserTabHost host = activity instanceof BrowserTabFragment.BrowserTabHost
                ? (BrowserTabFragment.BrowserTabHost) activity : null;
        // Read once before the switch for the share and item 7 actions; a WebView returns null
        // here before any page has loaded.
        String url = tab.webView.getUrl();
        switch (item.id) {
            case 1: {
                // Pins a home-screen shortcut that opens the secure browser.
                Intent shortcutIntent = new Intent(activity, WebBrowserActivity.class);
                // Pinned shortcut intents must carry an action, so one is set before building.
                shortcutIntent.setAction(Intent.ACTION_VIEW);
                // The fixed id secure_browser makes repeated pins refer to the same shortcut
                // rather than adding new ones.
                ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(activity, "secure_browser")
                        .setShortLabel(activity.getString(R.string.title_secure_browser))
                        .setIcon(IconCompat.createWithResource(activity, R.drawable.ic_vector_browser_create_shortcut))
                        .setIntent(shortcutIntent)
                        .build();
                // On launchers that cannot pin, this returns false without showing anything; the
                // result is not checked and no callback intent is passed.
                ShortcutManagerCompat.requestPinShortcut(activity, shortcut, null);
                break;
            }
            case 2:
                if (host != null) {
                    host.openUrlInNewTab(tab.tabId, null, null);
                }
                break;
            case 3:
                activity.startActivity(new Intent(activity, WebBrowserDownloadsActivity.class));
                break;
            case 4: {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The page title goes in the subject and the URL in the body text.
                intent.putExtra(Intent.EXTRA_SUBJECT, tab.webView.getTitle());
                intent.putExtra(Intent.EXTRA_TEXT, url);
                // createChooser always shows the app picker; with a null title the system's
                // default heading is used.
                activity.startActivity(Intent.createChooser(intent, null));
                break;
            }
            case 5:
                // The dialog is shown through the tab's child fragment manager, so it belongs to
                // this tab; the tag names it within that manager.
                new ZoomDialog().show(tab.getChildFragmentManager(), "ZoomDialogFragment");
                break;
            case 6:
                // Only switches the tab's location bar into search mode; the web view is not
                // touched.
                tab.locationBar.setInSearchMode(true);
                break;
            case 7:
                // Desktop mode is kept per domain; the page reloads with the new user agent.
                ((BrowserTabContract) tab.presenterProvider.getPresenter()).toggleBookmark(url);
                // The reload follows the presenter call, so the page is fetched again after the
                // change is made.
                tab.webView.reload();
                break;
            case 8: {
                // getSystemService can return null where printing is unavailable, which the check
                // below covers.
                PrintManager printManager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);
                String jobName = tab.webView.getTitle();
                if (printManager != null) {
                    // Without a page title, both the job name and the adapter's document name fall
                    // back to Web page; default PrintAttributes leave paper and colour to the
                    // print dialog.
                    printManager.print(jobName == null ? "Web page" : jobName,
                            tab.webView.createPrintDocumentAdapter(jobName == null ? "Web page" : jobName),
                            new PrintAttributes.Builder().build());
                }
                break;
            }
            case 9:
                activity.startActivity(new Intent(activity, WebBrowserSettingsActivity.class));
                break;
            case 10:
                if (host != null) {
                    // The host decides how to close this tab; the fragment itself does nothing
                    // further.
                    host.onTabDismissed();
                }
                break;
            case 11:
                activity.startActivity(new Intent(activity, NetworkSpeedTestMainActivity.class));
                break;
            case 100:
                // Loads a page bundled in the app's assets into this tab.
                tab.webView.loadUrl("file:///android_asset/secure_browser/test.html");
                break;
            case 101: {
                // The mode is flipped from the web view's current state, applied, and then stored
                // under web_bg_mode in the secure_browser preferences so it persists.
                boolean backgroundMode = !tab.webView.getBackgroundMode();
                tab.webView.setBackgroundMode(backgroundMode);
                SharedPreferences prefs = activity.getSharedPreferences("secure_browser", Context.MODE_PRIVATE);
                if (prefs != null) {
                    prefs.edit().putBoolean("web_bg_mode", backgroundMode).apply();
                }
                break;
            }
            default:
                // Ids not listed above are ignored.
                break;
        }
    }
}
