/*
 * Keeps the list of apps the user chose to leave out of virus scans. A single process-wide
 * instance, made lazily by getInstance, owns helpers built from the application context.
 * getIgnoredApps reads the ignore table directly through the database helper, newest first, while
 * addToIgnoreApp writes through the ignore-app DAO.
 */
package antivirus2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;

import java.util.ArrayList;

import app.analytics.Logger2;
import app.analytics.PreferenceStore;
import app.storage2.WifiSecurityDao;
import app.virusscan.IgnoreAppDao;

import model.IgnoreListItem;

import database.DatabaseHelper;

public final class IgnoreListManager {
    public static final Logger2 logger = Logger2.forClass(IgnoreListManager.class);
    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    public static volatile IgnoreListManager instance;
    public final Context context;
    public final WifiSecurityDao dbHelper;
    public final PackageManager packageManager;
    public final PreferenceStore reportLogger;
    public final IgnoreAppDao ignoreAppDao;

    public IgnoreListManager(Context ctx) {
        // The application context is kept so that this long-lived singleton does not hold a
        // shorter-lived context.
        this.context = ctx.getApplicationContext();
        this.dbHelper = new WifiSecurityDao(ctx, 0);
        this.packageManager = this.context.getPackageManager();
        this.reportLogger = new PreferenceStore("AntivirusReport");
        this.ignoreAppDao = new IgnoreAppDao(this.context);
    }

    /**
     * Whichever context arrives first builds the instance; later calls ignore their argument.
     */
    public static IgnoreListManager getInstance(Context context) {
        if (instance == null) {
            synchronized (IgnoreListManager.class) {
                if (instance == null) {
                    instance = new IgnoreListManager(context);
                }
            }
        }

        return instance;
    }

    public final ArrayList<IgnoreListItem> getIgnoredApps() {
        ArrayList<IgnoreListItem> apps = new ArrayList<>();

        // Rows come sorted by timestamp descending, so the most recently ignored package is first.
        // An empty table yields an empty list, not null.
        Cursor c = ((DatabaseHelper) this.dbHelper.helper).getReadableDatabase()
                .query("antivirus_ignore_app", null, null, null, null, null, "timestamp DESC");
        int columnIndex = c.getColumnIndex("package_name");
        // On any failure while reading, the cursor is closed before the error is rethrown. A
        // failure in close is attached as suppressed, so the first error is not lost.
        try {
            if (c.moveToFirst()) {
                do {
                    apps.add(new IgnoreListItem(c.getString(columnIndex)));
                } while (c.moveToNext());
            }
        } catch (Throwable th) {
            try {
                c.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        c.close();
        return apps;
    }

    /**
     * Puts the package on the ignore list so that later scans skip it.
     */
    public final boolean addToIgnoreApp(String packageName) {
        return ignoreAppDao.add(packageName);
    }
}
