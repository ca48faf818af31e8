/*
 * Keeps the game table in step with package events. Removing a package deletes its rows.
 * Installing a package that isGameApp accepts stores each of its launcher activities as a new
 * game, sets the should_remind_new_games preference and posts an event on the default EventBus.
 * Every callback here returns false.
 */
package app.selmemex;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import app.analytics.Logger2;
import monitor.PackageMonitor;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.g_2;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import ads.util.AdUtils;

import ora.lib.selmemex.model.GameApp;

import database.DatabaseHelper;

public final class GameInstallReceiver implements PackageMonitor.PackageEventListener {

    public static final Logger2 LOG = Logger2.forClass(GameInstallReceiver.class);

    @Override
    public boolean onAppReplaced(Context context, String pkgName) {
        return false;
    }

    @Override
    public boolean onAppRemoved(Context context, String pkgName, boolean isKeep) {
        ((DatabaseHelper) GameAppManager.getInstance(context).dbHelper.first).getReadableDatabase()
                .delete("game_assistant_app", "package_name=? ", new String[]{pkgName});
        // Deletes every row for the package, whatever activity it was stored with.
        return false;
    }

    @Override
    public boolean onAppAdded(Context context, String packageName) {
        LOG.i("==> onAppInstalled");

        GameAppManager gameAppManager = GameAppManager.getInstance(context);
        if (gameAppManager.isGameApp(packageName)) {
            LOG.i("Game is installed: " + packageName);

            // Check if it's launch-able app.
            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            ArrayList<GameApp> gameList = null;
            PackageManager packageManager = gameAppManager.packageManager;
            List<ResolveInfo> installedAppList = null;
            try {
                // Queries all launcher activities on the device; the loop below keeps only those
                // of the newly installed package.
                installedAppList = packageManager.queryIntentActivities(intent, 0);
            } catch (Exception e) {
                GameAppManager.LOG.e("exception happens when queryIntentActivities", e);
            }
            // If the query threw, gameList stays null.
            if (installedAppList != null) {
                gameList = new ArrayList<>();
                for (ResolveInfo resolveInfo : installedAppList) {
                    ActivityInfo activityInfo = resolveInfo.activityInfo;
                    String pkg = activityInfo.packageName;
                    if (gameAppManager.context.getPackageName().equalsIgnoreCase(pkg)) {
                        // Skip myself
                        continue;
                    }

                    // Skip activities of other packages
                    if (!packageName.equalsIgnoreCase(activityInfo.packageName)) {
                        continue;
                    }

                    GameApp app = new GameApp(activityInfo.packageName, activityInfo.name);
                    // Marked new, so addGame stores is_new as 1.
                    app.checked = true;
                    gameList.add(app);
                }
            }

            if (!AdUtils.isEmptyCollection(gameList)) {
                for (GameApp app : gameList) {
                    gameAppManager.addGame(app);
                }
            }

            // Only isGameApp gates this block, so the reminder flag and the event are set even
            // when no launcher activity was stored.
            SharedPreferences sp = context.getSharedPreferences("game_assistant", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = null;
            if (sp != null) {
                editor = sp.edit();
            }

            if (editor != null) {
                editor.putBoolean("should_remind_new_games", true);
                editor.apply();
            }
            EventBus.getDefault().post(new g_2());
        }
        return false;
    }
}
