/*
 * SQLite helper for one scan-results table. createTables registers a migration object through
 * addMigration, and that object's createTable issues the CREATE statement. Version upgrades are
 * empty at both the helper and the migration level, so the schema never changes after creation.
 */
package wifisecurity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import database.DatabaseHelper;

/**
 * Wi-Fi security database ("wifi_security.db") holding the wifi_security_scan table: one row per
 * SSID with its whitelist flag and the risk found on its last scan. WifiSecurityDao builds the
 * single instance and keeps it in {@link #instance}.
 */
public final class WifiSecurityDatabase extends DatabaseHelper {

    /**
     * volatile, so a value written by one thread is seen by other threads reading the shared
     * instance without locking.
     */
    public static volatile WifiSecurityDatabase instance;

    public WifiSecurityDatabase(Context context, String dbFileName, int newVersion) {
        super(context, dbFileName, newVersion);
    }

    @Override
    public final void createTables() {
        // The table is defined by the migration object rather than by SQL here.
        addMigration(new WifiScanSchema());
    }

    // No upgrade steps are needed.
    @Override
    public final void upgrade() {
    }

    public static final class WifiScanSchema extends DatabaseHelper.Migration {
        @Override
        public final void createTable(SQLiteDatabase db) {
            // IF NOT EXISTS makes running this on an existing database a no-op. The integer flag
            // columns default to 0 (false), only RISK_INFO may be null, and SSID carries no UNIQUE
            // constraint.
            db.execSQL("CREATE TABLE IF NOT EXISTS `wifi_security_scan` ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "SSID TEXT NOT NULL, "
                    + "timestamp INTEGER NOT NULL DEFAULT 0, "
                    + "IS_IN_WHITE_LIST INTEGER NOT NULL DEFAULT 0, "
                    + "IS_RISK INTEGER NOT NULL DEFAULT 0, "
                    + "RISK_INFO TEXT);");
        }

        /**
         * There are no column changes for any newer version.
         */
        @Override
        public final void upgrade(SQLiteDatabase db, int newVersion) {
        }
    }
}
