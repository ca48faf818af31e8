/*
 * Immutable value holding a home-page shortcut's URL, title and icon resource id.
 */
package app.tabs;

/**
 * A quick-site shortcut on the browser home page: the URL it opens, its title and its icon.
 */
public final class QuickSiteItem {
    public final String url;
    public final String title;
    public final int iconResId;

    public QuickSiteItem(String url, String title, int iconResId) {
        this.url = url;
        this.title = title;
        this.iconResId = iconResId;
    }
}
