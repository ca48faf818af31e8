/*
 * Stores the apps the user treats as games in the game_assistant_app table and reads installed-app
 * data from the package manager. getInstance returns one process-wide instance. addGame writes a
 * row with the current time and a new flag. loadGames returns rows newest first and deletes rows
 * whose package is no longer installed, and deleteGames removes exact package and activity pairs.
 * Candidate games come from launcher activities, and getInitGames filters these with isGameApp.
 */
package app.selmemex;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Build;

import app.analytics.CrashReporter;
import app.analytics.Logger2;
import app.talmeza.SelmeMexDbHelperFactory;

import java.util.ArrayList;
import java.util.List;

import ora.lib.selmemex.model.GameApp;

import database.DatabaseHelper;

import app.foreground.SystemUtils;

public final class GameAppManager {

    public static final Logger2 LOG = Logger2.forClass(GameAppManager.class);

    /**
     * Volatile plus the double check in getInstance makes a fully built instance visible to every
     * thread. The context passed on the first call is kept for the life of the process.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile GameAppManager sInstance;

    public final PackageManager packageManager;
    public final Context context;
    public final SelmeMexDbHelperFactory dbHelper;

    public GameAppManager(Context context) {
        this.context = context;
        this.packageManager = context.getPackageManager();
        dbHelper = new SelmeMexDbHelperFactory(context, 0);
    }

    public static GameAppManager getInstance(Context context) {
        // The second check inside the lock stops two threads that both saw null from creating two
        // instances.
        if (sInstance == null) {
            synchronized (GameAppManager.class) {
                if (sInstance == null) {
                    sInstance = new GameAppManager(context);
                }
            }
        }
        return sInstance;
    }

    public final boolean addGame(GameApp gameApp) {
        ContentValues values = new ContentValues();
        values.put("package_name", gameApp.packageName);
        values.put("activity_name", gameApp.activityName);
        values.put("timestamp", System.currentTimeMillis());
        // Records checked as 1 or 0; loadGames reads it back as true only for 1.
        values.put("is_new", gameApp.checked ? 1 : 0);
        // SQLiteDatabase.insert returns -1 on failure, so the result is true whenever a row id
        // comes back.
        boolean result = ((DatabaseHelper) dbHelper.first).getWritableDatabase()
                .insert("game_assistant_app", null, values) != -1L;

        String message = "==> addBoostGame " + result;
        LOG.i(message);

        return result;
    }

    public final ArrayList<GameApp> loadGames() {
        ArrayList<GameApp> gameList = new ArrayList<>();
        // Selects every column, newest timestamp first, so the most recently added games lead the
        // list.
        Cursor cursor = ((DatabaseHelper) dbHelper.first).getReadableDatabase().query("game_assistant_app",
                null, null, null, null, null, "timestamp DESC");
        // Column indexes are looked up once, before the loop, and reused for each row.
        int packageNameIndex = cursor.getColumnIndex("package_name");
        int activityNameIndex = cursor.getColumnIndex("activity_name");
        int isNewIndex = cursor.getColumnIndex("is_new");
        try {
            if (cursor.moveToFirst()) {
                do {
                    String packageName = cursor.getString(packageNameIndex);
                    try {
                        // A package that is no longer installed has its rows deleted, so loading
                        // also prunes stale entries.
                        if (SystemUtils.isAppInstalled(context, packageName)) {
                            GameApp gameApp = new GameApp(cursor.getString(packageNameIndex),
                                    cursor.getString(activityNameIndex));
                            boolean isNew = cursor.getInt(isNewIndex) == 1;
                            gameApp.checked = isNew;
                            gameList.add(gameApp);
                        } else {
                            ((DatabaseHelper) dbHelper.first).getReadableDatabase()
                                    .delete("game_assistant_app", "package_name=? ", new String[]{packageName});
                        }
                    } catch (Exception e) {
                        // A failure on one row is recorded and the loop moves on to the next row.
                        CrashReporter.getInstance().recordException(e);
                    }
                } while (cursor.moveToNext());
            }
        } finally {
            // The cursor is closed even if iteration throws.
            cursor.close();
        }

        String message = "load " + gameList.size() + " games";
        LOG.i(message);

        return gameList;
    }

    /**
     * Every launcher activity of the other installed apps, each as a game the user may add; none
     * is marked new.
     */
    public final ArrayList<GameApp> loadInstalled() {
        ArrayList<GameApp> apps = new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> activities;
        try {
            // If the query throws, an empty list is returned instead.
            activities = packageManager.queryIntentActivities(intent, 0);
        } catch (Exception e) {
            LOG.e("exception happens when queryIntentActivities", e);
            return apps;
        }
        for (ResolveInfo resolveInfo : activities) {
            // This app's own package is skipped; the comparison ignores case.
            if (context.getPackageName().equalsIgnoreCase(resolveInfo.activityInfo.packageName)) {
                continue;
            }
            apps.add(new GameApp(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
        }
        return apps;
    }

    /**
     * The installed apps that declare themselves games, marked new; they seed the game box the
     * first time it opens.
     */
    public final ArrayList<GameApp> getInitGames() {
        ArrayList<GameApp> games = new ArrayList<>();
        for (GameApp app : loadInstalled()) {
            if (isGameApp(app.packageName)) {
                app.checked = true;
                games.add(app);
            }
        }
        return games;
    }

    /** Stops tracking the given games (each package and launcher activity pair). */
    public final void deleteGames(List<GameApp> games) {
        // Issues one delete per game; an empty list changes nothing.
        for (GameApp game : games) {
            ((DatabaseHelper) dbHelper.first).getWritableDatabase().delete("game_assistant_app",
                    "package_name=? AND activity_name=?", new String[]{game.packageName, game.activityName});
        }
    }

    public final boolean isGameApp(String pkgName) {
        String message = "check if pkg is game: " + pkgName;
        LOG.i(message);
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(pkgName, 0);
            // ApplicationInfo.category exists from API 26 (Android O), so older devices rely only
            // on the flag check below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (info.category == ApplicationInfo.CATEGORY_GAME) {
                    return true;
                }
            }
            // The legacy game flag is tested on every API level whenever the category check did
            // not already return.
            if ((info.flags & ApplicationInfo.FLAG_IS_GAME) == ApplicationInfo.FLAG_IS_GAME) {
                LOG.i(pkgName + " is a game");
                return true;
            }
        } catch (Exception e) {
            // An unknown package or any other error is logged and treated as not a game.
            LOG.e(null, e);
        }
        LOG.i(pkgName + " is not a game");
        return false;
    }

    public final Drawable getAppIcon(String packageName) {
        Drawable drawable = null;
        try {
            // Stays null when the package is not found.
            drawable = packageManager.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return drawable;
    }
}
