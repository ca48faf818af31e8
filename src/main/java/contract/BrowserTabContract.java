/*
 * Declares one browser tab's presenter calls, keyed by tab id where a call targets a specific tab
 * and by URL where it targets a page; the tab reports title, URL, favicon and snapshot changes,
 * records history, and reads or flips the per-domain desktop mode through the bookmark-named
 * calls.
 */
package contract;

import android.graphics.Bitmap;

import mvp.Presenter;

/**
 * What one browser tab asks of its presenter: page, title, history and bookmark updates, and the
 * per-domain desktop mode (the "bookmark" calls read and toggle it).
 */
public interface BrowserTabContract extends Presenter {
    void detachListener();

    void loadUrl(String url);

    /**
     * Answers the same question as isDesktopSite, for the URL's domain.
     */
    boolean isBookmarked(String url);

    void updatePageInfo(String title, String url);

    void onTitleChanged(long id, String title);

    void updateTabTitle(long id, String title);

    void updateTabUrl(long id, String url);

    void updateOriginalUrl(String url, String originalUrl);

    void removeTab(long id);

    void setPageMeta(String url, String userAgent);

    void updateFavicon(long id, Bitmap bitmap);

    /**
     * Flips the desktop-site flag for the URL's domain, which isBookmarked then reads back.
     */
    void toggleBookmark(String url);

    void saveBookmark(String title, String url);

    void setTextZoom(int zoom);

    /** Same as isBookmarked: whether the URL's domain opens as the desktop site. */
    boolean isDesktopSite(String url);

    /**
     * onTabActive and onTabInactive bracket the time this tab is the one shown.
     */
    void onTabActive(String url);

    void onTabInactive();

    void saveTabSnapshot(long id, Bitmap bitmap);

    void addBookmark(String title, String url);

    void addHistory(String url, String title);

    void setZoomPercent(int percent);
}
