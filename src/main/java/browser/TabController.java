/*
 * Keeps the browser's open tabs in a SQLite table and in an in-memory list, which ensureLoaded
 * fills on the first call. Reads take the read lock and return copies; changes take the write
 * lock, update the row and the list together, then post a change notice to the main-thread
 * handler. Pending closes park tabs in removedTabs, which every lookup filters out, and
 * applyRunnable deletes them UNDO_REMOVE_MILLIS after the last close. The current tab is stored by
 * id through CurrentTabStore and looked up again in the list.
 */
package browser;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.analytics.Logger2;
import app.applock.UiTaskRunnable;
import app.tabs.BrowserTab;
import app.virusscan.AntivirusComponent;
import database.DatabaseHelper;

/**
 * The secure browser's tabs: kept in the "tab" table of browser_tab.db and mirrored in tabList.
 * A tab closed from the tab manager is only marked removed at first, so the close can be undone;
 * it is deleted when the removals are applied. Listeners hear the tab count on every change.
 */
public final class TabController {
    public static final Logger2 LOG = Logger2.create(TabController.class);
    /** How long a closed tab can still be brought back. */
    public static final long UNDO_REMOVE_MILLIS = 3000L;

    /**
     * Built once by getInstance with double-checked locking; volatile makes the finished object
     * visible to other threads.
     */
    private static volatile TabController instance;

    public final Context context;
    public final TabStore tabInfoStore;
    /**
     * Holds TabListener objects. notifyTabsChanged hands the whole controller to a UiTaskRunnable
     * instead of walking this list itself.
     */
    public final ArrayList<TabListener> tabs = new ArrayList<>();
    /**
     * Every loaded or added tab in _id order. It includes tabs marked in removedTabs until their
     * delete is applied.
     */
    public final ArrayList<BrowserTab> tabList = new ArrayList<>();
    /**
     * Always a subset of tabList. findTab and getTabs treat the tabs in it as already gone.
     */
    public final ArrayList<BrowserTab> removedTabs = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One fixed Runnable instance, so removeCallbacks can cancel the previous schedule before a
     * new one is posted.
     */
    public final Runnable applyRunnable = this::applyPendingRemoves;
    public final Lock readLock;
    public final Lock writeLock;
    /** Set once the tabs have been read from the database. */
    public boolean dirty;
    /**
     * Set on load and on each setCurrentTabId from the stored id. It is null when that id matches
     * no open tab.
     */
    public BrowserTab currentTab;
    public BrowserTab pendingTab;

    /** Told the number of open tabs whenever the tabs change. */
    public interface TabListener {
        void onTabChanged(int tabCount);
    }

    /** The "tab" table: _id, url, title, last_access. */
    public static final class TabStore extends AntivirusComponent {
        /**
         * readable and writable cast the inherited dbHelper back to DatabaseHelper on every call.
         */
        public TabStore(Context context) {
            super(context, new TabDbHelper(context));
        }

        private SQLiteDatabase readable() {
            return ((DatabaseHelper) dbHelper).getReadableDatabase();
        }

        private SQLiteDatabase writable() {
            return ((DatabaseHelper) dbHelper).getWritableDatabase();
        }

        /**
         * Columns are looked up by name, so this works with any projection that includes these
         * four, such as the full-row query in getTabs. A missing column throws
         * IllegalArgumentException.
         */
        public static BrowserTab fromCursor(Cursor cursor) {
            BrowserTab tab = new BrowserTab();
            tab.tabId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
            tab.url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
            tab.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
            tab.lastAccess = cursor.getLong(cursor.getColumnIndexOrThrow("last_access"));
            return tab;
        }

        public ArrayList<BrowserTab> getTabs() {
            ArrayList<BrowserTab> result = new ArrayList<>();
            // Ascending _id keeps tabs in the order they were opened, so the first one is the
            // oldest.
            try (Cursor cursor = readable().query("tab", null, null, null, null, null, "_id ASC")) {
                while (cursor.moveToNext()) {
                    result.add(fromCursor(cursor));
                }
            }
            return result;
        }

        public long insert(String url, String title, long lastAccess) {
            ContentValues values = new ContentValues();
            values.put("url", url);
            values.put("title", title);
            values.put("last_access", lastAccess);
            // Returns the new row's _id, which becomes the tab's id, or -1 if the insert fails.
            return writable().insert("tab", null, values);
        }

        /**
         * Only url and last_access change; title keeps its stored value.
         */
        public void updateUrl(long tabId, String url, long lastAccess) {
            ContentValues values = new ContentValues();
            values.put("url", url);
            values.put("last_access", lastAccess);
            writable().update("tab", values, "_id = ?", new String[]{String.valueOf(tabId)});
        }

        public void delete(long tabId) {
            writable().delete("tab", "_id = ?", new String[]{String.valueOf(tabId)});
        }

        public void deleteAll() {
            writable().delete("tab", null, null);
        }
    }

    private static final class TabDbHelper extends DatabaseHelper {
        TabDbHelper(Context context) {
            // Version 1, with the schema made by the table's onCreate below.
            super(context, "browser_tab.db", 1);
        }

        @Override
        public void registerTables() {
            addTable(new DatabaseHelper.Table() {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // IF NOT EXISTS lets creation run safely against a database that already has
                    // the table. last_access is 0 when no value is given.
                    db.execSQL("CREATE TABLE IF NOT EXISTS tab (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                            + "url TEXT, title TEXT, last_access INTEGER NOT NULL DEFAULT 0)");
                }
            });
        }
    }

    private TabController(Context context) {
        // The application context is kept, so the singleton never holds on to an activity.
        this.context = context.getApplicationContext();
        this.tabInfoStore = new TabStore(this.context);
        // One lock pair guards tabList, removedTabs and the loaded flag.
        ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
        this.readLock = lock.readLock();
        this.writeLock = lock.writeLock();
    }

    public static TabController getInstance(Context context) {
        if (instance == null) {
            synchronized (TabController.class) {
                if (instance == null) {
                    instance = new TabController(context);
                }
            }
        }
        return instance;
    }

    /** Reads the tabs from the database the first time they are needed. */
    private void ensureLoaded() {
        // Once the tabs are loaded, this returns without locking. The check is repeated under the
        // write lock so that two first callers load only once.
        if (dirty) {
            return;
        }
        writeLock.lock();
        try {
            if (!dirty) {
                dirty = true;
                tabList.clear();
                tabList.addAll(tabInfoStore.getTabs());
                removedTabs.clear();
                // Restores the current tab from the saved id. If that tab no longer exists,
                // currentTab stays null.
                currentTab = findTab(CurrentTabStore.getCurrentTabId(context));
            }
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Callers must hold readLock or writeLock, since this walks both lists. A tab marked removed
     * counts as absent, so a pending tab can't be closed or updated again.
     */
    private BrowserTab findTab(long tabId) {
        for (BrowserTab tab : tabList) {
            if (tab.tabId == tabId && !removedTabs.contains(tab)) {
                return tab;
            }
        }
        return null;
    }

    /** The open tabs, those waiting to be removed left out. */
    public ArrayList<BrowserTab> getTabs() {
        ensureLoaded();
        readLock.lock();
        try {
            // Copying under the lock lets callers iterate the result while other threads change
            // the lists.
            ArrayList<BrowserTab> open = new ArrayList<>(tabList);
            open.removeAll(removedTabs);
            return open;
        } finally {
            readLock.unlock();
        }
    }

    public ArrayList<BrowserTab> getTabList() {
        return getTabs();
    }

    public int getTabCount() {
        return getTabs().size();
    }

    public BrowserTab getTabInfo(long tabId) {
        ensureLoaded();
        readLock.lock();
        try {
            return findTab(tabId);
        } finally {
            readLock.unlock();
        }
    }

    public void setCurrentTabId(long tabId) {
        CurrentTabStore.setCurrentTabId(context, tabId);
        // The id is looked up again, so an id that matches no open tab, such as -1, leaves
        // currentTab null.
        currentTab = getTabInfo(tabId);
    }

    /** Makes a tab the current one and marks it as just used. */
    public void activateTab(long tabId) {
        BrowserTab tab = getTabInfo(tabId);
        if (tab != null) {
            tab.lastAccess = System.currentTimeMillis();
            // Saves the new access time together with the tab's unchanged URL, because updateUrl
            // always writes both.
            tabInfoStore.updateUrl(tabId, tab.url, tab.lastAccess);
        }
        setCurrentTabId(tabId);
    }

    /** Opens a tab; one opened in the background does not become the current tab. */
    public BrowserTab addTab(String url, boolean background, long historyId) {
        ensureLoaded();
        BrowserTab tab = new BrowserTab();
        tab.url = url;
        tab.lastAccess = System.currentTimeMillis();
        writeLock.lock();
        try {
            // The row is written first so the tab gets its database id before it joins the list.
            tab.tabId = tabInfoStore.insert(url, null, tab.lastAccess);
            tabList.add(tab);
        } finally {
            writeLock.unlock();
        }
        LOG.debug("Tab added, id: " + tab.tabId + ", from history: " + historyId);
        if (!background) {
            // A background tab leaves both the current tab and the stored id alone.
            setCurrentTabId(tab.tabId);
        }
        notifyTabsChanged();
        return tab;
    }

    public BrowserTab createTab(String url, boolean background, long historyId) {
        return addTab(url, background, historyId);
    }

    public void updateTabUrl(long tabId, String url) {
        ensureLoaded();
        long now = System.currentTimeMillis();
        writeLock.lock();
        try {
            BrowserTab tab = findTab(tabId);
            // An unknown or pending-removed id is only logged; nothing is written.
            if (tab == null) {
                LOG.warn("No tab to update, id: " + tabId);
                return;
            }
            tab.url = url;
            tab.lastAccess = now;
            tabInfoStore.updateUrl(tabId, url, now);
        } finally {
            writeLock.unlock();
        }
    }

    public void removeTab(long tabId) {
        removeTab(tabId, false);
    }

    /** Closes a tab; a pending close can still be undone until the removals are applied. */
    public void removeTab(long tabId, boolean pending) {
        ensureLoaded();
        writeLock.lock();
        try {
            BrowserTab tab = findTab(tabId);
            if (tab == null) {
                // An unknown or already pending id does nothing and sends no notice.
                return;
            }
            if (pending) {
                removedTabs.add(tab);
            } else {
                tabInfoStore.delete(tabId);
                tabList.remove(tab);
            }
        } finally {
            writeLock.unlock();
        }
        if (pending) {
            // Each pending close restarts the delay, so tabs closed at 0 s and at 2 s are both
            // deleted at about 5 s.
            handler.removeCallbacks(applyRunnable);
            handler.postDelayed(applyRunnable, UNDO_REMOVE_MILLIS);
        }
        // If the closed tab was current, the first tab still open becomes current. With open tabs
        // 3, 5 and 8 and tab 5 closed, that is tab 3; with none left it is -1, and currentTab
        // becomes null. getTabs already leaves out the closed tab here.
        if (currentTab != null && currentTab.tabId == tabId) {
            ArrayList<BrowserTab> open = getTabs();
            setCurrentTabId(open.isEmpty() ? -1L : open.get(0).tabId);
        }
        notifyTabsChanged();
    }

    /** Deletes the tabs that were closed pending an undo. */
    public void applyPendingRemoves() {
        LOG.debug("==> applyPendingRemoves");
        // Cancels any scheduled run, so a direct call isn't followed by a second, empty one.
        handler.removeCallbacks(applyRunnable);
        writeLock.lock();
        try {
            // Each marked tab loses its row and its list entry together; then the marks are
            // dropped.
            for (BrowserTab tab : removedTabs) {
                tabInfoStore.delete(tab.tabId);
                tabList.remove(tab);
            }
            removedTabs.clear();
        } finally {
            writeLock.unlock();
        }
        notifyTabsChanged();
    }

    /** Closes every tab; pending ones (from the tab manager) can be undone until the removals are applied. */
    public void clearTabs(boolean pending) {
        if (pending) {
            // Older pending closes are deleted at once. removedTabs is then empty and afterwards
            // holds exactly the current tabs, with no duplicates.
            applyPendingRemoves();
        }
        handler.removeCallbacks(applyRunnable);
        writeLock.lock();
        try {
            if (pending) {
                // Nothing is deleted yet: marking every tab hides them all from getTabs until
                // applyRunnable runs.
                removedTabs.addAll(tabList);
            } else {
                tabInfoStore.deleteAll();
                tabList.clear();
                removedTabs.clear();
                // Stops ensureLoaded from rereading the now-empty table.
                dirty = true;
            }
        } finally {
            writeLock.unlock();
        }
        // On either path, no tab is current after a clear and the stored id becomes -1.
        currentTab = null;
        CurrentTabStore.setCurrentTabId(context, -1L);
        // Only the pending path schedules the delete and posts a change notice.
        if (pending) {
            handler.postDelayed(applyRunnable, UNDO_REMOVE_MILLIS);
            notifyTabsChanged();
        }
    }

    /** Tells the listeners the tab count, on the main thread. */
    public void notifyTabsChanged() {
        // The notice goes to the main looper as a UiTaskRunnable wrapping this controller. It runs
        // after the current message, whichever thread made the change.
        handler.post(new UiTaskRunnable(this, 9));
    }
}
