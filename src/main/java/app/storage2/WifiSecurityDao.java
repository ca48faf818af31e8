package app.storage2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import main.MainDatabase;

import java.util.ArrayList;

import database.DatabaseHelper;
import wifisecurity.WifiSecurityDatabase;
import wifimodel.WhiteListEntry;
import app.virusscan.AntivirusComponent;
import ora.lib.securebrowser.model.BookmarkInfo;

/**
 * Data access for Wi-Fi scan records and URL bookmarks, bound at construction to one of three
 * databases.
 */
public final class WifiSecurityDao extends AntivirusComponent {

    /**
     * Used to create data access object database.
     *
     * @param mContext the data access
     * @param dbType  1 for the main database, 2 for the Wi-Fi security database, any other value for the antivirus database
     */
    public WifiSecurityDao(Context mContext, int dbType) {
        // The database is picked before the superclass runs, so the helper exists by the time any
        // query method is called.
        super(mContext, selectDatabase(mContext, dbType));
    }

    private static DatabaseHelper selectDatabase(Context mContext, int dbType) {

        // Any value other than 1 or 2, including 0 or a negative, falls through to the antivirus
        // database.
        switch (dbType) {
            case 1: {
                return MainDatabase.getInstance(mContext);
            }
            case 2: {
                // Same double-checked locking as AntivirusDatabase.getInstance, done here because
                // the Wi-Fi database is built in this method.
                if (WifiSecurityDatabase.instance == null) {
                    synchronized (WifiSecurityDatabase.class) {
                        if (WifiSecurityDatabase.instance == null) {
                            WifiSecurityDatabase.instance = new WifiSecurityDatabase(mContext, "wifi_security.db", 1);
                        }
                    }
                }
                return WifiSecurityDatabase.instance;
            }
        }
        return AntivirusDatabase.getInstance(mContext);
    }


    /**
     * Reads only the current row and leaves the cursor open and unmoved; the caller owns it. The
     * creation and last-visit times are read from their own columns, and a missing column throws
     * IllegalArgumentException.
     */
    public static BookmarkInfo bookmarkFromCursor(Cursor cursor/* DON'T close cursor because you didn't open it */) {
        return new BookmarkInfo(
            // _id
            cursor.getInt(cursor.getColumnIndexOrThrow("_id")),
            // create_time_utc
            cursor.getLong(cursor.getColumnIndexOrThrow("create_time_utc")),
            // last_visit_time_utc
            cursor.getLong(cursor.getColumnIndexOrThrow("last_visit_time_utc")),
            // url
            cursor.getString(cursor.getColumnIndexOrThrow("url")),
            // title
            cursor.getString(cursor.getColumnIndexOrThrow("title")));
    }

    /**
     * Checks whether a Wi-Fi network is recorded in the table 'wifi_security_scan'.
     *
     * @param ssid Wi-Fi name to be verified
     * @return Verification results:
     * true means {@code ssid} is added to the table 'wifi_security_scan',
     * false means {@code ssid} is not added to the table 'wifi_security_scan'
     */
    public boolean containsSsid(String ssid) {
        // The table must exist in whichever database this object was built on; dbType 2 is the one
        // named for Wi-Fi security.
        DatabaseHelper databaseHelper = (DatabaseHelper) dbHelper;
        SQLiteDatabase sqLiteDatabase = databaseHelper.getReadableDatabase();
        String selection = "SSID=?";

        String[] selectionArgs = {ssid};
        // result
        boolean result = false;
        // The second parameter is set to NULL, which means all fields are queried
        Cursor query = sqLiteDatabase.query("wifi_security_scan", null, selection, selectionArgs, null, null, null);
        //Database cursor must be closed. Otherwise, the memory leakage problem exists
        try (query) {
            // any row means the ssid is recorded
            result = query.moveToFirst();
        }
        // True as soon as one matching row exists; duplicate rows for the same SSID give the same
        // answer.
        return result;
    }

    /**
     * Finds the bookmark stored for a URL in the table 'web_url'.
     *
     * @param url URL to look up
     * @return the bookmark, or null if {@code url} is null or not found
     */
    public BookmarkInfo getBookmarkByUrl(String url) {
        BookmarkInfo info = null;
        // A null url returns before any query, since a null selection argument cannot be bound.
        if (url == null) {
            return null;
        }
        SQLiteDatabase readableDatabase = ((DatabaseHelper) dbHelper).getReadableDatabase();
        Cursor cursor = null;
        try {
            // Exact match on url; if several rows share the url only the first returned is used.
            cursor = readableDatabase.query("web_url",
                    new String[]{"_id", "url", "title", "create_time_utc", "last_visit_time_utc"}, "url = ?",
                    new String[]{url}, null, null, null);
            // A null cursor is guarded here and again in the finally block before close.
            if (cursor != null && cursor.moveToFirst()) {
                info = bookmarkFromCursor(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return info;
    }

    /**
     * Get the white list Wi-Fi information stored in the table 'wifi_security_scan',
     * Wi-Fi scan records are arranged in reverse order according to the scan time 'timestamp', and the latest records are put at the front
     *
     * @return White list Wi-Fi information, encapsulated as a list of {@link WhiteListEntry},
     * Return an empty list if no information was found
     */
    public ArrayList getWhiteListWifis() {
        // Raw list of WhiteListEntry objects; it is empty, never null, when nothing matches.
        ArrayList whiteListWifis = new ArrayList();
        DatabaseHelper databaseHelper = (DatabaseHelper) dbHelper;
        SQLiteDatabase sqLiteDatabase = databaseHelper.getReadableDatabase();
        String selection = "IS_IN_WHITE_LIST=?";
        // Flags are stored as 1 or 0 by insert and update, so the string "1" selects whitelisted
        // rows.
        String[] selectionArgs = {"1"};
        // Newest first: scans at 300 and 100 come back as 300 then 100.
        String sortOrder = "timestamp DESC";
        // execute the operation of query
        Cursor query = sqLiteDatabase.query("wifi_security_scan", null, selection, selectionArgs, null, null, sortOrder);

        int ssidIndex = query.getColumnIndex("SSID");
        int timeStampIndex = query.getColumnIndex("timestamp");
        int isInWhiteListIndex = query.getColumnIndex("IS_IN_WHITE_LIST");
        int isRiskIndex = query.getColumnIndex("IS_RISK");
        int riskInfoIndex = query.getColumnIndex("RISK_INFO");
        //Database cursor must be closed. Otherwise, the memory leakage problem exists
        try(query) {
            // moveToFirst returns false on an empty result, so the do-while body never runs on an
            // empty cursor.
            if (query.moveToFirst()) {
                // Loop data
                do {
                    // get WIFI SSID
                    String ssid = query.getString(ssidIndex);
                    long timeStamp = query.getLong(timeStampIndex);

                    boolean isInWhiteList;
                    // in white list
                    if (query.getInt(isInWhiteListIndex) != 0) {
                        isInWhiteList = true;
                    } else {
                        isInWhiteList = false;
                    }
                    boolean isRisk;
                    // is risk
                    if (query.getInt(isRiskIndex) != 0) {
                        isRisk = true;
                    } else {
                        isRisk = false;
                    }
                    // risk info
                    String riskInfo = query.getString(riskInfoIndex);
                    WhiteListEntry whiteListWifi = new WhiteListEntry(isInWhiteList, ssid, timeStamp, isRisk, riskInfo);
                    whiteListWifis.add(whiteListWifi);
                }
                while (query.moveToNext());
            }
        }
        return whiteListWifis;
    }

    /**
     * Insert the records of Wi-Fi to be scanned into the corresponding list
     *
     * @param wifiScanInfo Wi-Fi information to be added
     */
    public void insertWifiScanInfo(WhiteListEntry wifiScanInfo) {
        // Inserts without checking for an existing SSID, so calling this twice leaves duplicate
        // rows; callers pick between insert and update.
        DatabaseHelper databaseHelper = (DatabaseHelper) dbHelper;
        // assign value
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        // column value
        ContentValues values = new ContentValues();
        // put SSID
        values.put("SSID", wifiScanInfo.ssid);
        // put timestamp
        values.put("timestamp", wifiScanInfo.timestamp);
        // put IS_IN_WHITE_LIST
        values.put("IS_IN_WHITE_LIST", wifiScanInfo.inWhiteList ? 1 : 0);
        // put IS_RISK
        values.put("IS_RISK", wifiScanInfo.risk ? 1 : 0);
        // put RISK_INFO
        values.put("RISK_INFO", wifiScanInfo.riskInfo);
        // execute the insert operation
        sqLiteDatabase.insert("wifi_security_scan", null, values);
    }

    /**
     * Update the scan record of a Wi-Fi network, matched by its SSID
     *
     * @param wifiScanInfo Wi-Fi information to be updated
     */
    public void updateWifiScanInfo(WhiteListEntry wifiScanInfo) {
        // Rewrites every row whose SSID matches; if none match, nothing is written and no row is
        // added.
        DatabaseHelper databaseHelper = (DatabaseHelper) dbHelper;
        // assign value
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        // column value
        ContentValues values = new ContentValues();
        // condition
        String selection = "SSID=?";
        String[] selectionArgs = {wifiScanInfo.ssid};
        // put SSID
        values.put("SSID", wifiScanInfo.ssid);
        // put timestamp
        values.put("timestamp", wifiScanInfo.timestamp);
        // put IS_IN_WHITE_LIST
        values.put("IS_IN_WHITE_LIST", wifiScanInfo.inWhiteList ? 1 : 0);
        // put IS_RISK
        values.put("IS_RISK", wifiScanInfo.risk ? 1 : 0);
        // put RISK_INFO
        values.put("RISK_INFO", wifiScanInfo.riskInfo);
        // execute the update operation
        sqLiteDatabase.update("wifi_security_scan", values, selection, selectionArgs);
    }
}
