/*
 * Creates the secure browser's four tables in secure_browser.db and hands out one shared instance.
 * The UNIQUE constraints on url and host make a second insert of the same URL or host fail instead
 * of adding a duplicate row.
 */
package browser;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import database.DatabaseHelper;

/**
 * The secure browser's own database: bookmarks (web_url), browsing history (browser_history) and
 * the hosts that open in desktop mode or explicitly not (desktop_mode, non_desktop_mode).
 */
public final class BrowserDatabase extends DatabaseHelper {
    public static final String NAME = "secure_browser.db";
    public static final int VERSION = 1;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance, so
     * two threads never each build one.
     */
    private static volatile BrowserDatabase instance;

    private BrowserDatabase(Context context) {
        super(context, NAME, VERSION);
    }

    public static BrowserDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (BrowserDatabase.class) {
                if (instance == null) {
                    // The application context is kept so the long-lived instance does not hold on
                    // to an Activity.
                    instance = new BrowserDatabase(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS web_url (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "url TEXT NOT NULL UNIQUE, title TEXT, create_time_utc INTEGER NOT NULL DEFAULT 0, "
                + "last_visit_time_utc INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE IF NOT EXISTS browser_history (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "url TEXT NOT NULL UNIQUE, title TEXT, last_visit_time_utc INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE IF NOT EXISTS desktop_mode (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "host TEXT NOT NULL UNIQUE)");
        db.execSQL("CREATE TABLE IF NOT EXISTS non_desktop_mode (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "host TEXT NOT NULL UNIQUE)");
        // The tables are created before the superclass's onCreate runs.
        super.onCreate(db);
    }
}
