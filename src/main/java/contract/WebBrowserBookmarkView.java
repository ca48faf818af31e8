package contract;

import android.content.Context;

import java.util.List;

import mvp.BaseView;
import ora.lib.securebrowser.model.BookmarkInfo;

/**
 * The bookmark screen as its presenter sees it.
 */
public interface WebBrowserBookmarkView extends BaseView {
    void updateBookmarks(List<BookmarkInfo> bookmarks);

    void onBookmarkRemoved(BookmarkInfo bookmark);

    void openBookmark(BookmarkInfo bookmark);

    Context getContext();
}
