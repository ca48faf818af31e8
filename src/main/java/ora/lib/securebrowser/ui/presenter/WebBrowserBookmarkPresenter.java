/*
 * Presenter for the bookmark list: it takes the shared bookmark and tab controllers from the
 * attached view's context and sends list work to the background thread pool. Start, explicit
 * reload and undo each queue the same UiActionRunnable task with code 3. Removing and restoring a
 * bookmark queue their own tasks, each carrying this presenter and the bookmark. Undo reads the
 * bookmark manager directly, so attachView must have run first.
 */
package ora.lib.securebrowser.ui.presenter;

import android.os.Handler;
import android.os.Looper;

import uiactions.UiActionRunnable;

import browser.TabController;
import browser.WebUrlDeleteController;

import callbacks.ConfigStateCallbacks;

import app.analytics.ThreadPools;

import browser.BookmarkController;
import contract.WebBrowserBookmarkPresenterApi;
import contract.WebBrowserBookmarkView;
import contract.BookmarkView;

import java.util.concurrent.locks.Lock;

import mvp.BasePresenter;

import mvp.BaseView;

import ora.lib.securebrowser.model.BookmarkInfo;

public class WebBrowserBookmarkPresenter extends BasePresenter
        implements WebBrowserBookmarkPresenterApi, BookmarkController {
    public WebUrlDeleteController bookmarkManager;
    public TabController tabManager;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void attachView(BaseView baseView) {
        BookmarkView LayoutLinks = (BookmarkView) baseView;

        bookmarkManager = WebUrlDeleteController.getInstance(LayoutLinks.getContext());

        tabManager = TabController.getInstance(LayoutLinks.getContext());
    }

    @Override
    public final void onStart() {
        ThreadPools.background.execute(new UiActionRunnable(this, 3));
    }

    @Override
    public final void removeBookmark(BookmarkInfo bookmark) {
        ThreadPools.background.execute(new ConfigStateCallbacks(9,
                this, bookmark));
    }

    @Override
    public final void restoreBookmark(BookmarkInfo bookmark) {
        ThreadPools.background.execute(new io.bidmachine.media3.exoplayer.audio.b_2(16,
                this, bookmark));
    }

    @Override
    public final void undoPendingRemoves() {
        // Undo runs in three steps. It first cancels the manager's queued removeRunnable so the
        // deferred removal does not fire. It then empties pendingRemoves while holding the
        // manager's own lock. Finally it queues a reload so the kept bookmarks show again.
        WebUrlDeleteController bookmarkManager = this.bookmarkManager;
        WebUrlDeleteController.LOGGER.debug("==> undoPendingRemoves");
        bookmarkManager.handler.removeCallbacks(bookmarkManager.removeRunnable);
        Lock lock = bookmarkManager.lock;
        lock.lock();
        try {
            bookmarkManager.pendingRemoves.clear();
        } finally {
            lock.unlock();
        }

        ThreadPools.background.execute(new UiActionRunnable(this, 3));
    }

    @Override
    public final void openBookmark(BookmarkInfo bookmark) {
        WebBrowserBookmarkView bookmarkView = (WebBrowserBookmarkView) view;
        if (bookmarkView != null) {
            bookmarkView.openBookmark(bookmark);
        }
    }

    /**
     * Handling a bookmark from this controller means removing it, through the same background task
     * as removeBookmark.
     */
    @Override
    public final void handleBookmark(BookmarkInfo bookmark) {
        removeBookmark(bookmark);
    }

    @Override
    public final void reloadBookmarks() {
        ThreadPools.background.execute(new UiActionRunnable(this, 3));
    }

}
