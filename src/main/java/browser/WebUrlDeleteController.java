/*
 * Removes bookmarks in two stages around BookmarkDao. markRemove adds an id to pendingRemoves
 * under the write lock and reschedules removeRunnable on the main-thread handler. getBookmarks and
 * isBookmarked filter against that set under the read lock, and undoRemove takes an id back out
 * before the delete runs. applyPendingRemoves empties the set under the lock and then deletes the
 * rows outside it.
 */
package browser;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.analytics.Logger2;
import ora.lib.securebrowser.model.BookmarkInfo;

/**
 * Owns the bookmarks. A removal is first only marked (pendingRemoves, by bookmark id), so that the
 * list hides it and the user can undo; the rows are deleted when removeRunnable fires, REMOVE_DELAY
 * ms after the last mark, or when applyPendingRemoves is called.
 */
public final class WebUrlDeleteController {
    public static final Logger2 LOGGER = Logger2.create(WebUrlDeleteController.class);
    public static final long REMOVE_DELAY = 3000L;
    private static volatile WebUrlDeleteController instance;

    public final Context context;
    public final BookmarkDao bookmarkDao;
    /**
     * bookmarkDao, dataSource and dao are the same object under three names.
     */
    public final BookmarkDao dataSource;
    public final BookmarkDao dao;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ReentrantReadWriteLock readWriteLock = new ReentrantReadWriteLock();
    public final Lock readLock = readWriteLock.readLock();
    public final Lock lock = readWriteLock.writeLock();
    public final HashSet<Long> pendingRemoves = new HashSet<>();
    public final Runnable removeRunnable = new Runnable() {
        @Override
        public void run() {
            // The handler fires on the main thread, so the deletes are moved to a new thread to
            // keep database work off it.
            new Thread(WebUrlDeleteController.this::applyPendingRemoves).start();
        }
    };

    private WebUrlDeleteController(Context context) {
        this.context = context.getApplicationContext();
        this.bookmarkDao = new BookmarkDao(this.context);
        this.dataSource = bookmarkDao;
        this.dao = bookmarkDao;
    }

    public static WebUrlDeleteController getInstance(Context context) {
        if (instance == null) {
            synchronized (WebUrlDeleteController.class) {
                if (instance == null) {
                    instance = new WebUrlDeleteController(context);
                }
            }
        }
        return instance;
    }

    public final long addBookmark(String url, String title) {
        LOGGER.debug("==> addBookmark, url: " + url);
        return bookmarkDao.addBookmark(url, title);
    }

    public final boolean isBookmarked(String url) {
        // The database lookup runs outside the lock. A bookmark that exists but is marked for
        // removal counts as not bookmarked.
        BookmarkInfo bookmark = bookmarkDao.getBookmarkByUrl(url);
        if (bookmark == null) {
            return false;
        }
        readLock.lock();
        try {
            return !pendingRemoves.contains(bookmark.id);
        } finally {
            readLock.unlock();
        }
    }

    /** The bookmarks, newest first, without those waiting to be removed. */
    public final List<BookmarkInfo> getBookmarks() {
        List<BookmarkInfo> all = bookmarkDao.getBookmarks();
        // Sized for the case where nothing is pending.
        ArrayList<BookmarkInfo> shown = new ArrayList<>(all.size());
        readLock.lock();
        try {
            for (BookmarkInfo bookmark : all) {
                if (!pendingRemoves.contains(bookmark.id)) {
                    shown.add(bookmark);
                }
            }
        } finally {
            readLock.unlock();
        }
        return shown;
    }

    /** Marks the bookmark for removal and (re)starts the delay. */
    public final void markRemove(long id) {
        lock.lock();
        try {
            pendingRemoves.add(id);
        } finally {
            lock.unlock();
        }
        // Cancelling first makes the delay count from the latest mark, so ids marked at 0 s and at
        // 2 s are both deleted at about 5 s.
        handler.removeCallbacks(removeRunnable);
        handler.postDelayed(removeRunnable, REMOVE_DELAY);
    }

    /** Takes a bookmark back out of the pending removals. */
    public final void undoRemove(long id) {
        lock.lock();
        try {
            // The scheduled run is not cancelled. If the set is empty when it fires, it logs a
            // count of 0 and deletes nothing.
            pendingRemoves.remove(id);
        } finally {
            lock.unlock();
        }
    }

    /** Deletes every bookmark marked for removal. */
    public final void applyPendingRemoves() {
        ArrayList<Long> ids;
        lock.lock();
        try {
            // Copying and clearing under the lock lets the deletes run without holding it, so
            // readers aren't blocked. Ids marked during the deletes go into the emptied set and
            // wait for the next run.
            ids = new ArrayList<>(pendingRemoves);
            pendingRemoves.clear();
        } finally {
            lock.unlock();
        }
        LOGGER.debug("==> applyPendingRemoves, count: " + ids.size());
        for (Long id : ids) {
            bookmarkDao.deleteBookmark(id);
        }
    }
}
