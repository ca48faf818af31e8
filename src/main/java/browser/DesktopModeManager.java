/*
 * Answers per domain whether to load the desktop site, from two in-memory sets that mirror the
 * desktop_mode and non_desktop_mode tables. init must run first: it builds the two HostListDao
 * objects and fills the caches under the write lock. shouldUseDesktopMode reads the caches under
 * the read lock and falls back to the preference. setDesktopMode updates the caches and then the
 * tables, keeping a domain in at most one set.
 */
package browser;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Decides per root domain whether pages open as the desktop site. Domains the user switched to
 * desktop are in desktopModeUrls, those switched back in defaultUrls; any other domain follows the
 * "desktop_mode_by_default" setting. Both sets are kept in the browser database and cached here.
 */
public final class DesktopModeManager {
    private static final DesktopModeManager INSTANCE = new DesktopModeManager();

    /**
     * Null until init runs; isDesktopModeByDefault then returns false.
     */
    public Context context;
    public HostListDao desktopModeDao;
    public HostListDao nonDesktopModeDao;
    /**
     * dao, lock, desktopModeUrls and defaultUrls are second names for desktopModeDao, writeLock,
     * desktopModeCache and nonDesktopModeCache, not separate state.
     */
    public HostListDao dao;
    public final ReentrantReadWriteLock readWriteLock = new ReentrantReadWriteLock();
    public final Lock readLock = readWriteLock.readLock();
    public final Lock writeLock = readWriteLock.writeLock();
    public final Lock lock = writeLock;
    public final HashSet<String> desktopModeCache = new HashSet<>();
    public final HashSet<String> desktopModeUrls = desktopModeCache;
    public final HashSet<String> nonDesktopModeCache = new HashSet<>();
    public final HashSet<String> defaultUrls = nonDesktopModeCache;

    private DesktopModeManager() {
    }

    public static DesktopModeManager getInstance() {
        return INSTANCE;
    }

    /** Opens the tables and loads both sets; to be called once, off the main thread. */
    public final void init(Context context) {
        this.context = context.getApplicationContext();
        HostListDao desktop = new HostListDao(this.context, "desktop_mode");
        HostListDao nonDesktop = new HostListDao(this.context, "non_desktop_mode");
        // Both tables are read while the write lock is held, so no lookup sees one set filled and
        // the other still empty.
        writeLock.lock();
        try {
            desktopModeDao = desktop;
            dao = desktop;
            nonDesktopModeDao = nonDesktop;
            // Clearing first makes a repeated init replace the sets rather than merge into them.
            desktopModeCache.clear();
            desktopModeCache.addAll(desktop.getUrls());
            nonDesktopModeCache.clear();
            nonDesktopModeCache.addAll(nonDesktop.getUrls());
        } finally {
            writeLock.unlock();
        }
    }

    public final boolean isDesktopModeByDefault() {
        if (context == null) {
            return false;
        }
        SharedPreferences prefs = context.getSharedPreferences("secure_browser", Context.MODE_PRIVATE);
        return prefs != null && prefs.getBoolean("desktop_mode_by_default", false);
    }

    public final boolean shouldUseDesktopMode(String domain) {
        if (domain == null) {
            return false;
        }
        // Example: a domain in neither set with the preference on gives true; the same domain
        // after setDesktopMode(domain, false) gives false.
        readLock.lock();
        try {
            if (desktopModeCache.contains(domain)) {
                return true;
            }
            if (nonDesktopModeCache.contains(domain)) {
                return false;
            }
        } finally {
            readLock.unlock();
        }
        // The preference is read after the lock is released, since it does not touch the sets.
        return isDesktopModeByDefault();
    }

    /** Switches the domain to desktop mode or back, in the cache and in the tables. */
    public final void setDesktopMode(String domain, boolean desktop) {
        writeLock.lock();
        try {
            if (desktop) {
                desktopModeCache.add(domain);
                nonDesktopModeCache.remove(domain);
            } else {
                desktopModeCache.remove(domain);
                nonDesktopModeCache.add(domain);
            }
        } finally {
            writeLock.unlock();
        }
        // Before init both DAOs are null, so the change lives only in memory and is gone when the
        // process ends.
        if (desktopModeDao != null && nonDesktopModeDao != null) {
            if (desktop) {
                desktopModeDao.add(domain);
                nonDesktopModeDao.remove(domain);
            } else {
                desktopModeDao.remove(domain);
                nonDesktopModeDao.add(domain);
            }
        }
    }
}
