/*
 * Opens a system settings page for the one permission named in the launching intent, then closes
 * itself when the user comes back. onCreate looks the name up in the static strategies map and
 * keeps a fresh PermissionStrategy. The first onResume marks that strategy launched, calls
 * jumpToSettings and schedules a delayed task on the main-thread handler; the next onResume
 * finishes the activity. retryUntilGranted polls a strategy's isGranted and, once it returns true,
 * starts this activity again with the same name. Each nested strategy pairs an intent to a
 * settings screen with a check of the matching grant.
 */
package com.welvelix.common.permissionguide.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import app.callback.RunnableActionDispatcher;
import app.compat.AppOpsMediaHelper;
import app.compat.MediaRenderHelper;
import activitybase.GuideActivity;
import info.GuideUtils;
import intent.IntentResolver;
import app.analytics.Logger2;
import mvp.BaseView;
import strategy.AllFilesSupplier;
import strategy.ExactAlarmSupplier;
import strategy.FloatWindowSupplier;
import strategy.NotificationSupplier;
import strategy.UsageStatsSupplier;
import java.util.function.Supplier;
import analytics.AnalyticsTracker;

import com.applovin.impl.q8_2;
import com.ironsource.qx_2;

import java.util.HashMap;

import phone.clean.master.battery.antivirus.ora.R;

/**
 * 申请权限后判定申请结果后自动结束
 */
public class PermissionRequestAutoCloseActivity extends GuideActivity<BaseView> {

    /**
     * Intent extra key that carries the permission name; startForPermission and retryUntilGranted
     * write it and onCreate reads it, so its value must be one of the keys of strategies.
     */
    private static final String KEY_PERMISSION_NAME = "aola:permission";
    /**
     * Built once when the class loads, so the available keys depend on the device:
     * 'manage_all_file' exists only from API 30 (R) and 'exact_alarm' only from API 31. A name
     * with no entry, including one left out here because of the SDK level, makes onCreate throw.
     * onCreate calls get() on the stored supplier once for each activity instance.
     */
    public static final HashMap<String, Supplier<PermissionStrategy>> strategies = new HashMap<String, Supplier<PermissionStrategy>>() {
        {
            put("usage_stats", new UsageStatsSupplier());
            put("float_window", new FloatWindowSupplier());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                put("manage_all_file", new AllFilesSupplier());
            }
            put("enable_notification", new NotificationSupplier());
            if (Build.VERSION.SDK_INT >= 31) {
                put("exact_alarm", new ExactAlarmSupplier(0));
            }
        }
    };

    /**
     * Bound to the main looper, so every delayed task posted here runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Created in onCreate from the supplier for permissionName, so its launched flag lasts only as
     * long as this activity instance.
     */
    public PermissionStrategy strategy;
    public String permissionName;

    // Checks every 200 ms and reopens this activity once the permission is granted.
    public static void retryUntilGranted(PermissionRequestAutoCloseActivity activity) {
        // Ends the polling chain once the activity is finishing, so no further checks are posted.
        if (activity.isFinishing()) {
            return;
        }

        // On a grant, this starts the activity again with the same permission name instead of
        // posting another check, so the loop stops here.
        if (activity.strategy.isGranted(activity)) {
            final Intent intent = new Intent(activity, PermissionRequestAutoCloseActivity.class);
            intent.putExtra(KEY_PERMISSION_NAME, activity.permissionName);
            activity.startActivity(intent);
        } else {
            // Not granted yet: another round is scheduled 200 ms later on the main handler.
            activity.handler.postDelayed(new RunnableActionDispatcher(activity, 5), 200);
        }
    }

    /**
     * Entry point for callers; with a request code of 0 or more, startActivityForResult makes the
     * caller's onActivityResult run when this activity finishes.
     */
    public static void startForPermission(Activity activity, String permission, int requestCode) {
        final Intent intent = new Intent(activity, PermissionRequestAutoCloseActivity.class);
        intent.putExtra(KEY_PERMISSION_NAME, permission);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_listen);
        findViewById(R.id.root).setOnClickListener(new q8_2(this, 5));
        // A missing extra gives null, which has no entry in the map and so also ends in the
        // exception below.
        permissionName = getIntent().getStringExtra(KEY_PERMISSION_NAME);
        final Supplier<PermissionStrategy> permission = strategies.get(permissionName);
        if (permission == null) {
            throw new RuntimeException(String.format("permission[%s] is not support", permissionName));
        }
        strategy = permission.get();
    }

    @Override
    public final void onDestroy() {
        // Drops pending polling rounds and the post-resume task, so none of them touch the
        // activity after it is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Any resume after the first, such as the return from the settings page, finishes the
        // activity whether or not the permission was granted.
        if (strategy.launched) {
            finish();
        } else {
            try {
                //防止多次打开权限设置页面
                strategy.launched = true;
                strategy.jumpToSettings(this);
                // This task is removed in onDestroy if it has not run by then.
                handler.postDelayed(new qx_2(this, 1), 200);
            } catch (Exception ignored) {
                // Any exception from jumpToSettings, including a failure in a strategy's last
                // fallback intent, is logged as an analytics event with the permission name, and
                // the activity closes instead of staying on screen.
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                HashMap<String, String> params = new HashMap<>();
                params.put("permission", permissionName);
                tracker.logEvent("jump_to_permission_auto_close_failed", params);
                finish();
            }
        }
    }

    /**
     * Base type for one permission: jumpToSettings opens the screen where the user grants it, and
     * isGranted reads its current state. launched is false on each new instance and is set by
     * onResume.
     */
    public abstract static class PermissionStrategy {
        public boolean launched;

        {
            launched = false;
        }

        public abstract void jumpToSettings(Activity activity);

        public abstract boolean isGranted(Activity activity);
    }

    public static final class OverlayStrategy extends PermissionStrategy {

        @Override
        public final void jumpToSettings(Activity activity) {
            // Opens the overlay settings screen for this package, then shows a guide over it. API
            // 30 and later get guide type 3, earlier versions type 4.
            final Uri uri = Uri.parse("package:" + activity.getPackageName());
            final Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", uri);
            activity.startActivity(intent);
            if (Build.VERSION.SDK_INT >= 30) {
                CommonGuideDialogActivity.showGuideByType(3, activity);
            } else {
                CommonGuideDialogActivity.showGuideByType(4, activity);
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public final boolean isGranted(Activity activity) {
            int op;
            final AppOpsManager appOpsManager = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
            // From API 29 the check goes through AppOpsMediaHelper. Earlier versions query the op
            // by its string name with checkOpNoThrow, which returns a mode instead of throwing.
            if (Build.VERSION.SDK_INT >= 29) {
                op = AppOpsMediaHelper.checkAlertWindowOp(appOpsManager,
                        Process.myUid(), activity.getPackageName());
            } else {
                op = appOpsManager.checkOpNoThrow("android:system_alert_window", Process.myUid(), activity.getPackageName());
            }

            // Only MODE_ALLOWED counts as granted; any other mode, such as MODE_DEFAULT or
            // MODE_IGNORED, reads as not granted.
            return op == AppOpsManager.MODE_ALLOWED;
        }
    }

    public static final class UsageStatsStrategy extends PermissionStrategy {

        @Override
        public final void jumpToSettings(Activity activity) {
            // Tries the explicit Settings component with the package URI if it resolves, otherwise
            // the plain action with the URI. If either start throws, the catch tries the plain
            // action with no URI, and an exception from that one goes on to onResume.
            try {
                final Uri uri = Uri.parse("package:" + activity.getPackageName());
                final Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS", uri);
                intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$AppUsageAccessSettingsActivity"));
                if (IntentResolver.canResolve(activity, intent)) {
                    activity.startActivity(intent);
                } else {
                    activity.startActivity(new Intent("android.settings.USAGE_ACCESS_SETTINGS", uri));
                }
            } catch (Exception ignored) {

                activity.startActivity(new Intent("android.settings.USAGE_ACCESS_SETTINGS"));
            }

            // Here API 29 and later get guide type 4 and earlier versions type 3.
            if (Build.VERSION.SDK_INT >= 29) {
                CommonGuideDialogActivity.showGuideByType(4, activity);
            } else {
                CommonGuideDialogActivity.showGuideByType(3, activity);
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public final boolean isGranted(Activity activity) {
            final AppOpsManager appOpsManager = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
            final int op;
            if (Build.VERSION.SDK_INT >= 29) {
                op = MediaRenderHelper.checkGetUsageStatsOp(appOpsManager, Process.myUid(), activity.getPackageName());
            } else {
                op = appOpsManager.checkOp("android:get_usage_stats", Process.myUid(), activity.getPackageName());
            }
            // 0 is AppOpsManager.MODE_ALLOWED, so only an explicit allow counts as granted.
            return op == 0;
        }
    }

    public static final class AllFilesStrategy extends PermissionStrategy {

        @Override
        public final void jumpToSettings(Activity activity) {
            // Tries the explicit Settings activity first; if no activity resolves it, falls back
            // to the implicit action with the default category. Neither start is wrapped here, so
            // a failure reaches the catch in onResume.
            Uri uri = Uri.parse("package:" + activity.getPackageName());
            Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", uri);
            intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$AppManageExternalStorageActivity"));

            if (IntentResolver.canResolve(activity, intent)) {
                activity.startActivity(intent);
            } else {
                intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", uri);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                activity.startActivity(intent);
            }

            CommonGuideDialogActivity.showGuideByType(4, activity);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.R)
        public final boolean isGranted(Activity activity) {
            // Environment.isExternalStorageManager exists only from API 30; @TargetApi only
            // silences lint and adds no runtime version check.
            return Environment.isExternalStorageManager();
        }
    }

    public static final class ExactAlarmStrategy extends PermissionStrategy {

        @Override
        @TargetApi(Build.VERSION_CODES.S)
        public final void jumpToSettings(Activity activity) {
            final Uri uri = Uri.parse("package:" + activity.getPackageName());
            final Intent intent = new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", uri);
            activity.startActivity(intent);
            CommonGuideDialogActivity.showGuideByType(4, activity);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.S)
        public final boolean isGranted(Activity activity) {
            // Touches the shared logger so its holder class is initialized.
            Logger2 log = GuideUtils.LOG;
            // canScheduleExactAlarms exists from API 31, and no runtime version check guards this
            // call.
            return ((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).canScheduleExactAlarms();
        }
    }

    public static final class NotificationStrategy extends PermissionStrategy {

        @Override
        @SuppressLint({"InlinedApi", "NewApi"})
        public final void jumpToSettings(Activity activity) {
            // The per-app notification settings page is used from Android O on; app details otherwise.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                // If the per-app notification settings action cannot be started, the catch falls
                // back to the app details screen for this package.
                try {
                    Intent localIntent = new Intent();
                    localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    localIntent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                    activity.startActivity(localIntent);
                } catch (Exception e) {
                    Intent localIntent = new Intent();
                    localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    localIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(localIntent);
                }
            } else {
                Intent localIntent = new Intent();
                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                localIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(localIntent);
            }
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public final boolean isGranted(Activity activity) {
            // Reads the app-wide notification switch through
            // NotificationManager.areNotificationsEnabled, which is available from API 24.
            return ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).areNotificationsEnabled();
        }
    }
}
