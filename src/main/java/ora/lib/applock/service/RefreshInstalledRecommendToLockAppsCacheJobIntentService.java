/*
 * Caches which recommended-to-lock apps are launchable on the device. It keeps the
 * LockAppRecommender entries that also appear in AppLockManager's launchable list, joins their
 * package names with "|" under "installed_recommend_to_lock_apps_cache", and saves the write time
 * under "cache_installed_recommend_to_lock_apps_time". If either list is empty, nothing is written
 * and the old cache and timestamp stay.
 */
package ora.lib.applock.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.applock.AppLockManager;
import app.applock.LockAppRecommender;

import app.packages.AppPackageName;

import support.BaseJobIntentService;

import java.util.ArrayList;
import java.util.Iterator;

public class RefreshInstalledRecommendToLockAppsCacheJobIntentService extends BaseJobIntentService {

    @Override
    public final void handleWork(Intent intent) {
        ArrayList<AppPackageName> launchableApps = AppLockManager.getInstance(getApplicationContext()).getLaunchableApps();
        ArrayList<AppPackageName> loadLockApps = LockAppRecommender.getInstance(getApplicationContext()).loadLockApps();
        // Only the recommender list is checked for null; the launchable list is assumed non-null.
        if(launchableApps.size() <= 0) {
            return;
        }
        if(loadLockApps == null || loadLockApps.size() <= 0) {
            return;
        }
        ArrayList<AppPackageName> arrayList = new ArrayList<>();
        Iterator<AppPackageName> it = loadLockApps.iterator();
        while(it.hasNext()) {
            AppPackageName packageName = it.next();
            // Membership is decided by AppPackageName.equals through indexOf. Results keep the
            // recommender's order.
            if(launchableApps.indexOf(packageName) >= 0) {
                arrayList.add(packageName);
            }
        }
        AppLockManager appLockManager = AppLockManager.getInstance(getApplicationContext());
        StringBuilder sb = new StringBuilder();
        for(AppPackageName it2 : arrayList) {
            // The separator goes only between entries: [a, b, c] gives "a|b|c". An empty
            // intersection still writes "" along with a fresh timestamp.
            if(sb.length() > 0) {
                sb.append("|");
            }
            sb.append(it2.packageName);
        }
        String string = sb.toString();
        SharedPreferences sharedPreferences = appLockManager.context.getSharedPreferences("app_lock", 0);
        SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
        if(editor != null) {
            editor.putString("installed_recommend_to_lock_apps_cache", string);
            editor.apply();
        }

        Context applicationContext = getApplicationContext();
        // Wall-clock time, so the stored age depends on the device clock.
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences sharedPreferences2 = applicationContext.getSharedPreferences("app_lock", 0);
        SharedPreferences.Editor editor2 = sharedPreferences2 == null ? null : sharedPreferences2.edit();
        if(editor2 != null) {
            editor2.putLong("cache_installed_recommend_to_lock_apps_time", currentTimeMillis);
            editor2.apply();
        }
    }
}
