/*
 * Holds the process-wide Wi-Fi security state: the application context and one WifiSecurityDao,
 * both built once in the private constructor. getInstance creates the manager lazily with
 * double-checked locking over a volatile field, so every caller shares the same DAO.
 */
package app.wifisecurity;

import android.content.Context;

import app.analytics.Logger2;
import app.storage2.WifiSecurityDao;

/**
 * One per process: the application context that the Wi-Fi checks read system services from, and
 * the data access object of the Wi-Fi security database (the whitelist).
 */
public final class WifiSecurityManager {
    public static final Logger2 LOG = Logger2.forClass(WifiSecurityManager.class);

    private static volatile WifiSecurityManager instance;

    public final Context context;
    public final WifiSecurityDao wifiSecurityDao;

    private WifiSecurityManager(Context context) {
        // Set before the DAO, which is built from this field rather than from the argument, so
        // neither keeps a shorter-lived context.
        this.context = context.getApplicationContext();
        // Type 2 selects the Wi-Fi security database.
        this.wifiSecurityDao = new WifiSecurityDao(this.context, 2);
    }

    public static WifiSecurityManager getInstance(Context context) {
        if (instance == null) {
            synchronized (WifiSecurityManager.class) {
                if (instance == null) {
                    instance = new WifiSecurityManager(context);
                }
            }
        }
        return instance;
    }
}
