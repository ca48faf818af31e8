/*
 * Declares the bookmark screen's presenter calls: a remove is held pending so restoreBookmark or
 * undoPendingRemoves can bring it back, and reloadBookmarks refreshes the list.
 */
package contract;

import mvp.Presenter;
import ora.lib.securebrowser.model.BookmarkInfo;

/**
 * The bookmark screen's presenter. A removal can be undone until the bookmark controller applies
 * it.
 */
public interface BookmarkPresenter extends Presenter {
    void removeBookmark(BookmarkInfo bookmark);

    void restoreBookmark(BookmarkInfo bookmark);

    /**
     * Brings back every bookmark removed but not yet applied.
     */
    void undoPendingRemoves();

    /** Opens the bookmark's page in the browser. */
    void openBookmark(BookmarkInfo bookmark);

    /** The bookmark's menu action (its only item removes it). */
    void handleBookmark(BookmarkInfo bookmark);

    void reloadBookmarks();
}
