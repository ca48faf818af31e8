/*
 * Adapts the bookmark screen to BookmarkView and adds the removal and open steps its presenter
 * calls.
 */
package contract;

import android.content.Context;

import java.util.List;

import ora.lib.securebrowser.model.BookmarkInfo;

/**
 * The bookmark screen as its presenter sees it; the list its dispatchers hand over as a
 * BookmarkView's shows as updateBookmarks shows it.
 */
public interface WebBrowserBookmarkView extends BookmarkView {
    void updateBookmarks(List<BookmarkInfo> bookmarks);

    @Override
    @SuppressWarnings("unchecked")
    default void showBookmarks(List bookmarks) {
        updateBookmarks(bookmarks);
    }

    void onBookmarkRemoved(BookmarkInfo bookmark);

    void openBookmark(BookmarkInfo bookmark);

    Context getContext();
}
