/*
 * Huawei/EMUI handling of permission types. The constructor parses the EMUI major version once.
 * supportedTypes and queryStatus describe what can be offered and checked, and requestPermission
 * maps each type to a task or method that opens the matching settings screen. Several tasks, such
 * as SettingsLaunchTask and HuaweiBootAppTask, receive this instance and call back into it.
 * openBootAppManager launches the system screen and then posts HuaweiBootAppTask with type 1,
 * which picks a guide by emuiVersion.
 */
package permission.oem;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import app.callback.BiActionRunnable;
import app.callback.MultiArgActionRunnable;
import app.dispatch2.DispatchTask;
import app.foreground.SystemUtils;

import com.ironsource.xw_2;

import java.util.HashSet;

import app.analytics.Logger2;

import permissionutil.ActivityLauncher;
import permissionutil.PermissionUtilBase;

import permission2.PermissionRequest2;

import jallatro.EmuiRom;

import tasks.AccessibilityLaunchTask;

import activitybase.GuideActivity;

public final class HuaweiPermissionUtil
extends PermissionUtilBase {
    public static final Logger2 LOG = new Logger2("HuaweiPermissionUtil");
    /**
     * Major EMUI version, or -1 when it is unknown; openProtectedApps and HuaweiBootAppTask both
     * branch on it at 8.0.
     */
    public final float emuiVersion;

    public HuaweiPermissionUtil() {
        EmuiRom rom = EmuiRom.instance;
        String version = SystemUtils.getSystemProperty("ro.build.version.emui");
        // This default stays when the property is null, has no '_', ends right after the '_', or
        // its remainder starts with '.'.
        float f2 = -1.0f;
        try {
            int n;
            // Major number that follows the first '_' of the EMUI version property
            if (version != null && (n = version.indexOf('\u005f')) >= 0 && n <= version.length() - 2) {
                String number = version.substring(n + 1);
                n = number.indexOf('\u002e');
                if (n != 0) {
                    // Example: for "EmotionUI_8.0.0" the remainder is "8.0.0", its first '.' is at
                    // index 1, and "8" parses to 8.0f. A remainder with no '.' is parsed whole.
                    f2 = Float.valueOf(n > 0 ? number.substring(0, n) : number);
                }
            }
        }
        catch (Exception exception) {
            // Float.valueOf throws on non-numeric text such as "8a"; the error is logged and the
            // version stays -1.
            LOG.error(null, exception);
        }
        this.emuiVersion = f2;
    }

    @Override
    public final HashSet supportedTypes() {
        HashSet<Integer> hashSet = new HashSet<Integer>();
        hashSet.add(1);
        hashSet.add(4);
        // Below API 26, types 2 and 3 are offered; from API 26 on, type 12 takes their place.
        if (Build.VERSION.SDK_INT < 26) {
            hashSet.add(2);
            hashSet.add(3);
        } else {
            hashSet.add(12);
        }
        hashSet.add(8);
        hashSet.add(5);
        hashSet.add(9);
        hashSet.add(13);
        if (ActivityLauncher.isType15Available()) {
            hashSet.add(15);
        }
        return hashSet;
    }

    @Override
    public final int queryStatus(int n, Context context) {
        if (n == 1) {
            return Settings.canDrawOverlays(context) ? 1 : 0;
        }
        if (n == 4) {
            // Types 4, 2, 3 and 12 report -1 without any check.
            return -1;
        }
        if (n == 2) {
            return -1;
        }
        if (n == 3) {
            return -1;
        }
        if (n == 12) {
            return -1;
        }
        if (n == 5) {
            return ActivityLauncher.getType5Status(context);
        }
        if (n == 8) {
            return ActivityLauncher.getType8Status(context);
        }
        if (n == 9) {
            return ActivityLauncher.getType9Status(context);
        }
        if (n == 15) {
            return ActivityLauncher.getType15Status();
        }
        return 1;
    }

    @Override
    public final void requestPermission(Activity activity, PermissionRequest2 permissionRequest2) {
        int n = permissionRequest2.type;
        if (n == 1) {
            new SettingsLaunchTask(this, (GuideActivity)activity, 0).run();
        } else if (n == 4) {
            new BiActionRunnable(12, this, activity).run();
        } else if (n == 2) {
            this.openBootAppManager(activity);
        } else if (n == 3) {
            new xw_2(10, this, activity).run();
        } else if (n == 12) {
            new AccessibilityLaunchTask(24, this, activity).run();
        } else if (n == 5) {
            new MultiArgActionRunnable(11, this, activity).run();
        } else if (n == 8) {
            new DispatchTask(22, this, activity).run();
        } else if (n == 13) {
            new SettingsLaunchTask(this, (GuideActivity)activity, 1).run();
        } else {
            super.requestPermission(activity, permissionRequest2);
        }
    }

    public final void openProtectedApps(Activity activity) {
        // From EMUI 8 on, this goes through the boot-app manager. Older versions open the system
        // manager's ProtectActivity directly, and any failure there is only logged.
        if (this.emuiVersion >= 8.0f) {
            this.openBootAppManager(activity);
            return;
        }
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
        try {
            activity.startActivity(intent);
        }
        catch (Exception exception) {
            LOG.error(null, exception);
        }
    }

    public final void openBootAppManager(Activity activity) {
        try {
            activity.startActivity(new Intent("huawei.intent.action.HSM_BOOTAPP_MANAGER"));
            // Type 1 makes HuaweiBootAppTask show the version-dependent guide instead of reopening
            // this screen. It runs 500 ms later on the main looper, and is only posted if
            // startActivity returned.
            new Handler(Looper.getMainLooper()).postDelayed(new HuaweiBootAppTask(this, activity, 1), 500L);
            return;
        }
        catch (ActivityNotFoundException activityNotFoundException) {
            LOG.error("huawei.intent.action.HSM_BOOTAPP_MANAGER", activityNotFoundException);
            return;
        }
    }
}
