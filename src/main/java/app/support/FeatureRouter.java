/*
 * Maps a feature id string to its first activity with a fixed switch, then starts that activity
 * with the caller's extras. openFeature treats three cases specially. App lock never starts its
 * mapped activity and goes through AppLockManager instead. An antivirus request that carries a
 * package name is sent to AntivirusAppsActivity. The browser is started with
 * FLAG_ACTIVITY_CLEAR_TOP. route passes a deep link through unchanged as the feature id.
 */
package app.support;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.analytics.Logger2;
import app.applock.AppLockManager;
import ora.lib.alvavel.ui.activity.AlvaVelMainActivity;
import ora.lib.antivirus.ui.activity.AntivirusAppsActivity;
import ora.lib.antivirus.ui.activity.PrepareScanVirusActivity;
import ora.lib.appdiary.ui.activity.AppDiaryActivity;
import ora.lib.applock.ui.activity.AppLockMainActivity;
import ora.lib.appmanager.ui.activity.AppManagerActivity;
import ora.lib.battery.ui.activity.BatteryInfoMainActivity;
import ora.lib.calvovia.ui.activity.ScreenshotMainActivity;
import ora.lib.devicestatus.ui.activity.DeviceStatusActivity;
import ora.lib.duplicatefiles.ui.activity.DuplicateFilesMainActivity;
import ora.lib.elvifen.ui.activity.ElviFenMainActivity;
import ora.lib.emptyfolder.ui.activity.EmptyFolderMainActivity;
import ora.lib.garvevel.ui.activity.GarveVelMainActivity;
import ora.lib.jalrivia.ui.activity.JalriViaWelcomeActivity;
import ora.lib.mireria.ui.activity.PrepareScanJunkActivity;
import ora.lib.networkspeed.ui.activity.PrepareNetworkSpeedTestActivity;
import ora.lib.networktraffic.ui.activity.NetworkTrafficMainActivity;
import ora.lib.permissionmanager.ui.activity.PermissionManagerMainActivity;
import ora.lib.recentapp.ui.activity.RecentAppMainActivity;
import ora.lib.securebrowser.ui.activity.WebBrowserActivity;
import ora.lib.selmemex.ui.activity.SelmeMexMainActivity;
import ora.lib.swipeclean.ui.activity.SwipeCleanMainActivity;
import ora.lib.telsara.ui.activity.TelsaRaMainActivity;
import ora.lib.torch.ui.activity.TorchActivity;
import ora.lib.videocompress.ui.activity.VideoCompressMainActivity;
import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerMainActivity;
import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;

/**
 * Opens a feature's first screen by its feature id (the ids of the feature grids, which deep
 * links and jump intents also carry).
 */
public final class FeatureRouter {
    public static final Logger2 LOG = Logger2.create(FeatureRouter.class);

    /** The first screen of a feature, or null for an id with no screen. */
    public static Class<? extends Activity> getFeatureActivity(String feature) {
        // A null id returns null before the switch, since switching on a null String throws a
        // NullPointerException.
        if (feature == null) {
            return null;
        }
        // Matching is exact and case-sensitive, so "Junk_Clean", or an id with extra spaces, falls
        // through to null.
        switch (feature) {
            case "junk_clean":
                return PrepareScanJunkActivity.class;
            case "antivirus":
                return PrepareScanVirusActivity.class;
            case "similar_photos":
                return AlvaVelMainActivity.class;
            case "big_files":
                return ElviFenMainActivity.class;
            case "whatsapp_cleaner":
                return WhatsAppCleanerMainActivity.class;
            case "duplicate_files_cleaner":
                return DuplicateFilesMainActivity.class;
            case "empty_folder_cleaner":
                return EmptyFolderMainActivity.class;
            case "screenshot_clean":
                return ScreenshotMainActivity.class;
            case "photo_compress":
                return JalriViaWelcomeActivity.class;
            case "video_compress":
                return VideoCompressMainActivity.class;
            case "swipe_clean":
                return SwipeCleanMainActivity.class;
            case "game_assistant":
                return SelmeMexMainActivity.class;
            case "app_manager":
                return AppManagerActivity.class;
            case "notification_cleaner":
                return TelsaRaMainActivity.class;
            case "app_diary":
                return AppDiaryActivity.class;
            case "device_status":
                return DeviceStatusActivity.class;
            case "recent_apps":
                return RecentAppMainActivity.class;
            case "app_lock":
                return AppLockMainActivity.class;
            case "photo_privacy":
                return GarveVelMainActivity.class;
            case "permission_manager":
                return PermissionManagerMainActivity.class;
            case "wifi_security":
                return WifiSecurityMainActivity.class;
            case "network_speed_test":
                return PrepareNetworkSpeedTestActivity.class;
            case "network_traffic":
                return NetworkTrafficMainActivity.class;
            case "battery_info":
                return BatteryInfoMainActivity.class;
            case "secure_browser":
                return WebBrowserActivity.class;
            case "torch":
                return TorchActivity.class;
            default:
                return null;
        }
    }

    /** Starts the feature's first screen with the extras; false for an unknown feature id. */
    public static boolean openFeature(Activity activity, String feature, Bundle extras) {
        Class<? extends Activity> target = getFeatureActivity(feature);
        // An unknown id and a null activity both end here with a debug log and false, and nothing
        // is started.
        if (activity == null || target == null) {
            LOG.debug("No screen to open for feature: " + feature);
            return false;
        }
        if (target == AppLockMainActivity.class) {
            // App lock opens its first-run setup until a lock is set, and asks for the lock
            // before its main screen after that.
            SharedPreferences prefs = activity.getSharedPreferences("app_lock", 0);
            // A missing "inited" value in the "app_lock" preferences counts as false, so the
            // enable prompt shows; otherwise launchConfirmLock runs with its arguments as they
            // stand. Either way this returns true without starting the mapped activity.
            if (prefs == null || !prefs.getBoolean("inited", false)) {
                AppLockManager.getInstance(activity).showEnablePrompt(activity);
            } else {
                AppLockManager.launchConfirmLock(activity, 1, null, false, false, false);
            }
            return true;
        }
        if (target == PrepareScanVirusActivity.class && extras != null && extras.getString("avsa://package_name") != null) {
            // The app the install notice names is scanned alone, on the screen that reads its package.
            target = AntivirusAppsActivity.class;
        }
        Intent intent = new Intent(activity, target);
        // Extras are copied after the target is final, so the redirected antivirus screen receives
        // the same bundle, package name included.
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (target == WebBrowserActivity.class) {
            // Goes back to a browser already open rather than stacking a second one
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        // A true result only means the start was requested.
        activity.startActivity(intent);
        return true;
    }

    /** Opens the feature a deep link names. */
    public static boolean route(Activity activity, String deepLink, Bundle extras) {
        // Nothing is parsed: the deep link must be the bare feature id, such as "junk_clean", or
        // false comes back.
        return openFeature(activity, deepLink, extras);
    }
}
