/*
 * Singleton over the app lock's settings and its locked-app table. It reads the chosen lock type
 * from the private "app_lock" preferences to open the matching confirm screen, and writes and
 * reads locked_app rows through one LockDatabase. It also lists launcher apps that can be locked,
 * stores the enabled flag and posts it on EventBus, and starts the monitor service. Preferences
 * are fetched again on every call rather than cached, so values written elsewhere are read at
 * once.
 */
package app.applock;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import gu.DatabaseFactory;
import lockdb.LockDatabase;
import ora.lib.applock.ui.activity.InitAppLockActivity;

import org.greenrobot.eventbus.EventBus;

import app.analytics.Logger2;

import app.packages.AppEntry;
import app.packages.AppPackageName;

import app.scan.model.FlagState;

import oe.ServiceCallback;

import ora.lib.applock.config.ConfigChangeController;
import ora.lib.applock.service.AppLockMonitorService;
import ora.lib.applock.ui.activity.ConfirmLockPatternActivity;
import ora.lib.applock.ui.activity.ConfirmLockPinActivity;

import database.DatabaseHelper;

import app.foreground.ServiceStarter;

public final class AppLockManager {
    public static final Logger2 logger;
    /**
     * Volatile so that the double-checked locking in getInstance gives other threads a fully built
     * instance.
     */
    @SuppressLint({"StaticFieldLeak"})
    public static volatile AppLockManager sInstance;
    /**
     * Holds the application context, so the singleton does not keep an activity alive.
     */
    public final Context context;
    /**
     * Single database wrapper; insertLockedApps casts its helper to DatabaseHelper for raw writes.
     */
    public final LockDatabase dbHelper;
    // The same database under the names its callers read it by.
    public final LockDatabase lockedAppDao;
    public final LockDatabase dao;

    static {
        logger = Logger2.create(AppLockManager.class);
    }

    public AppLockManager(final Context context) {
        this.context = context.getApplicationContext();
        this.dbHelper = new LockDatabase(context, DatabaseFactory.getInstance(context));
        this.lockedAppDao = this.dbHelper;
        this.dao = this.dbHelper;
    }

    /**
     * Only the first call's context is used; later calls return the existing instance whatever
     * context they pass.
     */
    public static AppLockManager getInstance(final Context context) {
        if (AppLockManager.sInstance == null) {
            synchronized (AppLockManager.class) {
                if (AppLockManager.sInstance == null) {
                    AppLockManager.sInstance = new AppLockManager(context);
                }
            }
        }
        return AppLockManager.sInstance;
    }

    /**
     * Opens the confirm screen for the stored lock type: 1 selects the pattern screen and 2 the
     * PIN screen, each only when its stored hash is non-empty. The purpose, data and
     * stop-fingerprint values travel as extras. If the type has no stored hash, or is any other
     * number, no screen opens and an error is logged instead.
     */
    public static void launchConfirmLock(final Context context, final int purpose, final String data, final boolean newTask, final boolean stopFingerprint, final boolean excludeFromRecents) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("app_lock", 0);
        int lockType;
        // A missing preferences object is treated as the default type 1.
        if (sharedPreferences == null) {
            lockType = 1;
        }
        else {
            lockType = sharedPreferences.getInt("lock_type", 1);
        }
        if (lockType == 1) {
            final SharedPreferences sharedPreferences2 = context.getSharedPreferences("app_lock", 0);
            if (!TextUtils.isEmpty(sharedPreferences2 == null ? null : sharedPreferences2.getString("pattern_code_hash", null))) {
                final Intent intent = new Intent(context, ConfirmLockPatternActivity.class);
                intent.putExtra("purpose", purpose);
                intent.putExtra("data", data);
                intent.putExtra("stop_fingerprint", stopFingerprint);
                if (newTask) {
                    // Platform flag that starts the activity in a new task, which startActivity
                    // needs when the context is not an activity.
                    intent.addFlags(268435456);
                }
                if (excludeFromRecents) {
                    // Platform flag that keeps the confirm screen out of the recent-apps list.
                    intent.addFlags(8388608);
                }
                context.startActivity(intent);
                // Returning here means the error log below runs only when no screen was opened.
                return;
            }
        }
        // Also reached when type 1 had no pattern hash; that case fails this check and ends in the
        // log.
        if (lockType == 2) {
            final SharedPreferences sharedPreferences3 = context.getSharedPreferences("app_lock", 0);
            if (!TextUtils.isEmpty(sharedPreferences3 == null ? null : sharedPreferences3.getString("pin_code_hash", null))) {
                final Intent intent2 = new Intent(context, ConfirmLockPinActivity.class);
                intent2.putExtra("purpose", purpose);
                intent2.putExtra("data", data);
                intent2.putExtra("stop_fingerprint", stopFingerprint);
                if (newTask) {
                    intent2.addFlags(268435456);
                }
                if (excludeFromRecents) {
                    intent2.addFlags(8388608);
                }
                context.startActivity(intent2);
                return;
            }
        }
        final StringBuilder message = new StringBuilder("Unexpected lock type, lockType: ");
        message.append(lockType);
        AppLockManager.logger.error(message.toString(), null);
    }

    /**
     * Adds one locked_app row per package name in a single transaction and returns how many
     * inserts gave a row id above zero. A failed insert returns -1 and is not counted, so three
     * names with one failed insert give 2. Any exception ends the transaction without marking it
     * successful, which rolls back every row and returns 0.
     */
    public int insertLockedApps(final ArrayList<String> list) {
        final SQLiteDatabase writableDatabase = ((DatabaseHelper) this.dbHelper.helper).getWritableDatabase();
        int count = 0;
        try {
            writableDatabase.beginTransaction();
            final Iterator<String> iterator = list.iterator();
            int inserted = 0;
            while (iterator.hasNext()) {
                final String s = iterator.next();
                final ContentValues contentValues = new ContentValues();
                contentValues.put("package_name", s);
                if (writableDatabase.insert("locked_app", null, contentValues) > 0L) {
                    ++inserted;
                }
            }
            // Marked successful only after the whole loop, so a throw partway through commits
            // nothing.
            writableDatabase.setTransactionSuccessful();
            count = inserted;
        }
        catch (Exception ex) {
            LockDatabase.logger.error(null, ex);
        }
        finally {
            writableDatabase.endTransaction();
        }
        // Listeners are told of the change only when at least one row was added.
        if (count > 0) {
            ConfigChangeController.sendConfigChanged(4, this.context);
        }
        return count;
    }

    /**
     * Maps each locked_app row to an AppEntry holding its package name and a flag that is true
     * only when disguise_lock is 1.
     */
    public ArrayList<AppEntry> getLockedAppInfos() {
        final ArrayList<AppEntry> list = new ArrayList<AppEntry>();
        final Cursor cursor = this.dbHelper.queryLockedApps();
        final int columnIndex = cursor.getColumnIndex("package_name");
        final int columnIndex2 = cursor.getColumnIndex("disguise_lock");
        try {
            if (cursor.moveToFirst()) {
                do {
                    final Object companion = AppEntry.class;
                    // A result with no _id column is rejected with IllegalArgumentException, and
                    // the catch below still closes the cursor.
                    final int idIndex = cursor.getColumnIndex("_id");
                    if (idIndex < 0) {
                        throw new IllegalArgumentException("No Column:_id");
                    }
                    cursor.getLong(idIndex);
                    final String string = cursor.getString(columnIndex);
                    boolean b2 = false;
                    if (cursor.getInt(columnIndex2) == 1) {
                        b2 = true;
                    }
                    final AppEntry entry = new AppEntry();
                    entry.packageName = string;
                    entry.prioritized = b2;
                    list.add(entry);
                } while (cursor.moveToNext());
            }
        }
        catch (Throwable t) {
            // On any failure the cursor is closed, any close error is attached as suppressed, and
            // the original throwable is rethrown.
            try {
                cursor.close();
            }
            catch (Throwable t2) {
                t.addSuppressed(t2);
            }
            throw t;
        }
        cursor.close();
        return list;
    }

    /**
     * Lists each package that has a launcher activity, leaving out this app and the system
     * settings package. A failed package query yields an empty list. Duplicates collapse in a
     * HashSet, so the result does not keep the query's order.
     */
    public ArrayList<AppPackageName> getLaunchableApps() {
        final Context context = this.context;
        final PackageManager packageManager = context.getPackageManager();
        final Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        List<ResolveInfo> queryIntentActivities;
        try {
            queryIntentActivities = packageManager.queryIntentActivities(intent, 0);
        }
        catch (Exception ex) {
            queryIntentActivities = new ArrayList<ResolveInfo>();
        }
        final HashSet<AppPackageName> set = new HashSet<AppPackageName>(queryIntentActivities.size());
        final String packageName = context.getPackageName();
        final Iterator<ResolveInfo> iterator = queryIntentActivities.iterator();
        while (iterator.hasNext()) {
            final ResolveInfo info = iterator.next();
            if (!packageName.equals(info.activityInfo.packageName)) {
                set.add(new AppPackageName(info.activityInfo.packageName));
            }
        }
        set.remove(new AppPackageName(context.getPackageName()));
        set.remove(new AppPackageName("com.android.settings"));
        return new ArrayList<AppPackageName>(set);
    }

    /**
     * Runs the same query as getLockedAppInfos but keeps only the package names.
     */
    public ArrayList<AppPackageName> getLockedPackages() {
        final ArrayList<AppPackageName> list = new ArrayList<AppPackageName>();
        final Cursor cursor = this.dbHelper.queryLockedApps();
        final int columnIndex = cursor.getColumnIndex("package_name");
        cursor.getColumnIndex("disguise_lock");
        try {
            if (cursor.moveToFirst()) {
                do {
                    list.add(new AppPackageName(cursor.getString(columnIndex)));
                } while (cursor.moveToNext());
            }
        }
        catch (Throwable t) {
            try {
                cursor.close();
            }
            catch (Throwable t2) {
                t.addSuppressed(t2);
            }
            throw t;
        }
        cursor.close();
        return list;
    }

    /**
     * True when a non-empty encrypted security answer is stored; the XOR with true negates the
     * emptiness test.
     */
    public boolean hasSecurityAnswer() {
        final SharedPreferences sharedPreferences = this.context.getSharedPreferences("app_lock", 0);
        return TextUtils.isEmpty((sharedPreferences == null) ? null : sharedPreferences.getString("encrypted_security_answer", null)) ^ true;
    }

    /**
     * Saves the flag with apply, which writes in the background, then posts a FlagState on the
     * default EventBus. Subscribers therefore learn the new value before the write reaches disk.
     */
    public void setLockEnabled(final boolean enabled) {
        final SharedPreferences sharedPreferences = this.context.getSharedPreferences("app_lock", 0);
        SharedPreferences.Editor edit;
        // With no preferences object the flag is not saved, but the event is still posted.
        if (sharedPreferences == null) {
            edit = null;
        }
        else {
            edit = sharedPreferences.edit();
        }
        if (edit != null) {
            edit.putBoolean("lock_enabled", enabled);
            edit.apply();
        }
        final EventBus eventBus = EventBus.getDefault();
        final FlagState flagState = new FlagState();
        flagState.enabled = enabled;
        eventBus.post(flagState);
    }

    /**
     * Asks ServiceStarter to start AppLockMonitorService with the start_monitor action.
     */
    public void startMonitorService() {
        final Context context = this.context;
        final Intent intent = new Intent(context, AppLockMonitorService.class);
        intent.setAction("start_monitor");
        ServiceStarter.getInstance(context).startService(intent, false, false, new ServiceCallback(10));
    }

    /** The app-open tip for an app lock not yet set up: opens its first screen. */
    public void showEnablePrompt(final Activity activity) {
        activity.startActivity(new Intent(activity, InitAppLockActivity.class));
    }
}
