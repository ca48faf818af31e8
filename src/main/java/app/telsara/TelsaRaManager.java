/*
 * Process-wide manager for the notification-clean feature, built once from the application
 * context. It keeps per-app intercept rules in notification_clean_config through
 * NotificationConfigDao and stores captured junk notifications in notification_manage through
 * NotificationManageDao. It also records the enabled state in the notification_clean preferences.
 * Package install and removal callbacks drive addAppConfig and removeAppConfig, setEnabled
 * announces the switch-on through EventBus, and storeJunkNotification keeps rows keyed by
 * notification id by updating an existing one or inserting a new one.
 */
package app.telsara;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.UUID;

import app.analytics.Logger2;
import database.DatabaseHelper;
import events.NotificationCleanEnabledEvent;
import dz.NotificationConfigDao;
import dz.NotificationManageDao;

import ora.lib.telsara.model.JunkNotificationInfo;

import sortkey.PackageSortKey;

public final class TelsaRaManager {
    public final Context appContext;
    public final HashMap cache;
    public final NotificationConfigDao configDao;
    public final NotificationManageDao notificationDao;
    @SuppressLint({"StaticFieldLeak"})
    public static volatile TelsaRaManager instance = null;
    public static final Logger2 LOG = Logger2.forClass(TelsaRaManager.class);

    public TelsaRaManager(Context context) {
        // Keeping only the application context lets the singleton outlive the activity or service
        // that first asked for it without holding on to that component.
        this.appContext = context.getApplicationContext();
        this.notificationDao = new NotificationManageDao(this.appContext);
        this.configDao = new NotificationConfigDao(this.appContext, 0);
        this.cache = new HashMap<>();
        SharedPreferences sharedPreferences = this.appContext.getSharedPreferences("notification_clean", 0);
        // A random hash, a UUID string followed by the current time in milliseconds, is stored
        // under info_open_success_hash only when this read yields null.
        if ((sharedPreferences != null ? sharedPreferences.getString("info_open_success_hash", "") : "") == null) {
            String hash = UUID.randomUUID().toString() + System.currentTimeMillis();
            SharedPreferences sharedPreferences2 = this.appContext.getSharedPreferences("notification_clean", 0);
            SharedPreferences.Editor editor;
            if (sharedPreferences2 == null) {
                editor = null;
            } else {
                editor = sharedPreferences2.edit();
            }
            if (editor != null) {
                editor.putString("info_open_success_hash", hash);
                editor.apply();
            }
        }
    }

    /**
     * Double-checked locking on the volatile field; only the context from the first call is used,
     * and later context arguments are ignored.
     */
    public static TelsaRaManager getInstance(Context context) {
        if (instance == null) {
            synchronized (TelsaRaManager.class) {
                if (instance == null) {
                    instance = new TelsaRaManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Example: a whitelisted package such as com.android.settings gets intercept type 0, and any
     * other package gets 1. The row is inserted with that type, and the same key is returned
     * whether or not the insert succeeded.
     */
    public PackageSortKey addAppConfig(String str) {
        PackageSortKey packageSortKey = new PackageSortKey(str);
        // Builds the shared whitelist on first use with the same double-checked pattern as
        // getInstance.
        if (SafeAppWhitelist.instance == null) {
            synchronized (SafeAppWhitelist.class) {
                if (SafeAppWhitelist.instance == null) {
                    SafeAppWhitelist.instance = new SafeAppWhitelist();
                }
            }
        }
        HashSet<String> safePackages = SafeAppWhitelist.instance.packages;
        if (safePackages != null && safePackages.contains(str)) {
            packageSortKey.interceptType = 0;
        } else {
            packageSortKey.interceptType = 1;
        }
        ContentValues values = new ContentValues();
        values.put("package_name", str);
        values.put("intercept_type", Integer.valueOf(packageSortKey.interceptType));
        // SQLiteDatabase.insert returns -1 on error, so the debug line appears only for a row that
        // was written; a failure is not reported to the caller.
        if (((DatabaseHelper) this.configDao.databaseHelper).getWritableDatabase().insert("notification_clean_config", null, values) != -1L) {
            LOG.debug("db add config for " + str);
        }
        return packageSortKey;
    }

    public void removeAppConfig(String str) {
        String message;
        // A null or empty name returns at once and leaves the table untouched.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        NotificationConfigDao notificationConfigDao = this.configDao;
        message = "db delete config for " + str;
        LOG.debug(message);
        SQLiteDatabase readableDatabase = ((DatabaseHelper) notificationConfigDao.databaseHelper).getReadableDatabase();
        String[] strArr = {str};
        // Deletes every row whose package_name matches, however many there are.
        readableDatabase.delete("notification_clean_config", "package_name=? ", strArr);
    }

    /**
     * Turns the feature on: it sets notification_clean_enabled, which TelsaRaSettings.isEnabled
     * reads, and posts a NotificationCleanEnabledEvent on the default EventBus. The preference is
     * written with apply, so the disk write can finish after the event is posted.
     */
    public void setEnabled() {
        SharedPreferences sharedPreferences = this.appContext.getSharedPreferences("notification_clean", 0);
        SharedPreferences.Editor editor;
        if (sharedPreferences == null) {
            editor = null;
        } else {
            editor = sharedPreferences.edit();
        }
        if (editor != null) {
            editor.putBoolean("notification_clean_enabled", true);
            editor.apply();
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new NotificationCleanEnabledEvent());
    }

    /**
     * Upserts one notification keyed by notificationId and returns that id. Example: called with
     * id 7 when a row for 7 exists, it overwrites only that row's title, des and time and keeps
     * the stored pkg. With no such row it inserts pkg, id 7, title, des and time. Either way it
     * returns 7.
     */
    public int storeJunkNotification(int notificationId, long time, String packageName, String title, String description) {
        Logger2 logger2 = LOG;
        logger2.debug("==> storeJunkNotification");
        NotificationManageDao notificationManageDao = this.notificationDao;
        SQLiteDatabase readableDatabase = ((DatabaseHelper) notificationManageDao.databaseHelper).getReadableDatabase();
        JunkNotificationInfo info = null;
        // Only the newest row for this id is read (time DESC, limit 1), while the update below
        // applies to every row with that id.
        Cursor query = readableDatabase.query("notification_manage", null, "notification_id=?", new String[]{String.valueOf(notificationId)}, null, null, "time DESC", "1");
        if (query != null) {
            try {
                if (query.moveToFirst()) {
                    int columnIndexOrThrow = query.getColumnIndexOrThrow("pkg");
                    int columnIndexOrThrow2 = query.getColumnIndexOrThrow("title");
                    int columnIndexOrThrow3 = query.getColumnIndexOrThrow("des");
                    int columnIndexOrThrow4 = query.getColumnIndexOrThrow("notification_id");
                    int columnIndexOrThrow5 = query.getColumnIndexOrThrow("have_bmp");
                    int columnIndexOrThrow6 = query.getColumnIndexOrThrow("bmp_h");
                    int columnIndexOrThrow7 = query.getColumnIndexOrThrow("bmp_w");
                    int columnIndexOrThrow8 = query.getColumnIndexOrThrow("time");
                    // Same field mapping as the insert below: title to category, des to label,
                    // bmp_w to count and bmp_h to flags.
                    info = new JunkNotificationInfo(query.getString(columnIndexOrThrow));
                    info.type = query.getInt(columnIndexOrThrow4);
                    info.label = query.getString(columnIndexOrThrow3);
                    info.category = query.getString(columnIndexOrThrow2);
                    info.timestamp = query.getLong(columnIndexOrThrow8);
                    info.enabled = query.getInt(columnIndexOrThrow5) != 0;
                    info.count = query.getInt(columnIndexOrThrow7);
                    info.flags = query.getInt(columnIndexOrThrow6);
                }
            } catch (Throwable th) {
                try {
                    query.close();
                } catch (Throwable suppressed) {
                    th.addSuppressed(suppressed);
                }
                throw th;
            }
            // The cursor is closed here on the normal path and in the catch above on failure, in
            // both cases before any write.
            query.close();
        }
        if (info != null) {
            // Only title, des and time change; pkg and the bitmap columns keep their stored
            // values. The update filters on info.type, read from the row's notification_id, which
            // equals notificationId because of the query filter.
            info.category = title;
            info.label = description;
            info.timestamp = time;
            NotificationManageDao.logger.debug("=> updateInfo " + info.packageName);
            ContentValues values = new ContentValues();
            values.put("title", info.category);
            values.put("des", info.label);
            values.put("time", Long.valueOf(info.timestamp));
            ((DatabaseHelper) notificationManageDao.databaseHelper).getWritableDatabase().update("notification_manage", values, "notification_id=?", new String[]{String.valueOf(info.type)});
            logger2.debug("update info");
        } else {
            info = new JunkNotificationInfo(packageName);
            info.type = notificationId;
            info.category = title;
            info.label = description;
            info.timestamp = time;
            NotificationManageDao.logger.debug("=> addInfo " + packageName);
            ContentValues values = new ContentValues();
            values.put("pkg", packageName);
            values.put("notification_id", Integer.valueOf(info.type));
            values.put("title", info.category);
            values.put("des", info.label);
            values.put("time", Long.valueOf(info.timestamp));
            // Bitmap columns are written only when the new info's enabled flag is set; this method
            // never sets it, so they follow JunkNotificationInfo's default.
            if (info.enabled) {
                values.put("have_bmp", Integer.valueOf(1));
                values.put("bmp_w", Integer.valueOf(info.count));
                values.put("bmp_h", Integer.valueOf(info.flags));
            }
            ((DatabaseHelper) notificationManageDao.databaseHelper).getWritableDatabase().insert("notification_manage", null, values);
            logger2.debug("insert new info");
        }
        // Equals notificationId in both branches.
        return info.type;
    }
}
