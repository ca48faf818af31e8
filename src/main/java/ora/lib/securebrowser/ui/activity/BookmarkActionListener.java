/*
 * Handles a tap in the popup menu shown for one bookmark. Only the item with id 1 acts: it hands
 * the bookmark to the presenter held by the owning activity. Any other id does nothing.
 */
package ora.lib.securebrowser.ui.activity;

import contract.BookmarkPresenter;
import app.ui.widget.ActionPopupMenu;

import ora.lib.securebrowser.model.BookmarkInfo;

public final class BookmarkActionListener implements ActionPopupMenu.ItemClickListener {
    public final WebBrowserBookmarkActivity.AdapterCallback owner;
    public final BookmarkInfo bookmarkInfo;

    public BookmarkActionListener(WebBrowserBookmarkActivity.AdapterCallback owner, BookmarkInfo bookmarkInfo) {
        this.owner = owner;
        this.bookmarkInfo = bookmarkInfo;
    }

    @Override
    public final void onItemClick(ActionPopupMenu.ActionItem menuItem) {
        if (menuItem.id == 1) {
            ((BookmarkPresenter) owner.this$0.presenterHolder.get()).handleBookmark(bookmarkInfo);
        }
    }
}
