/*
 * Keeps a reference to the tab-manager screen for TabAdapter's listener interface.
 */
package browserbase;

import adapter.TabAdapter;
import ora.lib.securebrowser.ui.activity.WebBrowserManageTabActivity;

/**
 * The tab grid's listener; the adapter's tap and close actions reach the tab list screen through
 * it.
 */
public final class TabListener implements TabAdapter.OnTabActionListener {
    public final WebBrowserManageTabActivity host;
    public final WebBrowserManageTabActivity activity;

    public TabListener(WebBrowserManageTabActivity host) {
        // host and activity refer to the same screen.
        this.host = host;
        this.activity = host;
    }
}
