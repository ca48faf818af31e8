/*
 * A thin singleton over BrowserHistoryStore: each call passes straight through, adding the current
 * time to new entries and MAX_COUNT to searches. Built once with the application context, it
 * shares one store across the app.
 */
package browser;

import android.content.Context;

import java.util.List;

import app.analytics.Logger2;
import app.tabs.TabSnapshot;
import browserhistory.BrowserHistoryStore;

/**
 * Browsing history of the secure browser, kept in historyDao. At most MAX_COUNT entries are kept
 * (WebBrowserHouseKeepService trims the oldest).
 */
public final class BrowsingHistoryController {
    public static final Logger2 LOG = Logger2.create(BrowsingHistoryController.class);
    public static final int MAX_COUNT = 2000;
    /**
     * volatile together with the synchronized block in getInstance keeps two threads from each
     * building a controller.
     */
    private static volatile BrowsingHistoryController instance;

    public final Context context;
    public final BrowserHistoryStore historyDao;

    private BrowsingHistoryController(Context context) {
        this.context = context.getApplicationContext();
        this.historyDao = new BrowserHistoryStore(this.context);
    }

    public static BrowsingHistoryController getInstance(Context context) {
        if (instance == null) {
            synchronized (BrowsingHistoryController.class) {
                if (instance == null) {
                    instance = new BrowsingHistoryController(context);
                }
            }
        }
        return instance;
    }

    public final boolean addHistory(String url, String title) {
        // The visit time is taken here, at call time, rather than supplied by the caller.
        return historyDao.addHistory(url, title, System.currentTimeMillis());
    }

    public final boolean deleteHistory(long id) {
        return historyDao.deleteHistory(id);
    }

    public final List<TabSnapshot> searchHistory(String text) {
        // MAX_COUNT is passed as the second argument, the same figure as the cap on stored
        // history.
        return historyDao.searchHistory(text, MAX_COUNT);
    }
}
