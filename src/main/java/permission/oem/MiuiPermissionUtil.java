/*
 * MIUI handling of permission types: which ones are offered, how each is checked, and which screen
 * and guide each request opens. queryStatus answers most types directly or through
 * ActivityLauncher, and checks type 10 with a reflected AppOpsManager call. requestPermission
 * sends each type to a static helper, a private method or a task object that receives this
 * instance. The static helpers open security-center or system settings screens, then launch a
 * guide activity that tells the user what to enable.
 */
package permission.oem;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import app.callback.ActivityLaunchTaskB;
import app.callback.BiActionRunnable;
import app.callback.PermissionLaunchTask;
import app.foreground.SystemUtils;

import appinfo.AppInfoProvider;

import com.ironsource.xw_2;
import com.welvelix.common.permissionguide.activity.CommonAnimGuideEnableDialogActivity;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.welvelix.common.permissionguide.activity.MiuiAntiKilledGuideDialogActivity;
import com.welvelix.common.permissionguide.activity.MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity;

import java.lang.reflect.Method;
import java.util.HashSet;

import app.analytics.Logger2;

import permissionutil.ActivityLauncher;
import permissionutil.DelayedGuideTask;
import permissionutil.PermissionGuideManager;
import permissionutil.PermissionUtilBase;

import phone.clean.master.battery.antivirus.ora.R;

import permission2.PermissionRequest2;

import jallatro.GenericRom;

import activitybase.GuideActivity;

public final class MiuiPermissionUtil
extends PermissionUtilBase {
    public static final Logger2 LOG = Logger2.forClass(MiuiPermissionUtil.class);

    /**
     * Picks the editor class by MIUI version name and passes this package as extra_pkgname, then
     * shows guide n. If either the launch or the guide throws, the exception is logged and the
     * guide is not shown.
     */
    public static void openPermissionEditor(Activity activity, int n) {
        GenericRom rom = GenericRom.instance;
        // MIUI v6 and v7 use a different permission editor activity
        boolean oldMiui = "v6".equalsIgnoreCase(SystemUtils.getSystemProperty("ro.miui.ui.version.name")) || "v7".equalsIgnoreCase(SystemUtils.getSystemProperty("ro.miui.ui.version.name"));
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.setClassName("com.miui.securitycenter", oldMiui ? "com.miui.permcenter.permissions.AppPermissionsEditorActivity" : "com.miui.permcenter.permissions.PermissionsEditorActivity");
        intent.putExtra("extra_pkgname", activity.getPackageName());
        try {
            activity.startActivity(intent);
            CommonGuideDialogActivity.showGuideByType(n, activity);
        }
        catch (Exception exception) {
            LOG.error(null, exception);
        }
    }

    /** Opens the permission editor, then guide n; the name some callers use. */
    public static void updateCallbackConfig(Activity activity, int n) {
        openPermissionEditor(activity, n);
    }

    /**
     * Opens MIUI's boot (auto-start) app manager. Throws if the system has no such screen, so the
     * caller can show its own guide instead.
     */
    public static void openBootAppManager(Activity activity) {
        activity.startActivity(new Intent("miui.intent.action.OP_AUTO_START"));
    }

    // Opens this app's accessibility service page directly in the system settings
    public static void openAccessibilitySettings(Activity activity) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.MAIN");
        String string2 = activity.getPackageName();
        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings"));
        intent.putExtra(":android:show_fragment_short_title", 0);
        intent.putExtra(":android:show_fragment_args", 0);
        // The int value put under show_fragment_args here is later replaced by the bundle, because
        // putExtra with the same key overwrites the earlier value.
        intent.putExtra(":android:show_fragment_title", 0);
        intent.putExtra(":android:no_headers", true);
        intent.putExtra("setting:ui_options", 1);
        Bundle bundle = new Bundle();
        PermissionGuideManager.getInstance().getDelegate().getClass();
        bundle.putString("summary", null);
        // The delegate must implement AppInfoProvider, or this cast throws ClassCastException.
        bundle.putString("title", ((AppInfoProvider) PermissionGuideManager.getInstance().getDelegate()).getAppName());
        PermissionGuideManager.getInstance().getDelegate().getClass();
        bundle.putString("preference_key", string2 + "/" + null);
        bundle.putParcelable("component_name", new ComponentName(string2, null));
        bundle.putBoolean("checked", false);
        intent.putExtra(":android:show_fragment", "com.android.settings.accessibility.ToggleAccessibilityServicePreferenceFragment");
        intent.putExtra(":android:show_fragment_args", bundle);
        // This launch is not wrapped in try, so an ActivityNotFoundException reaches the caller
        // and the guide below is not shown.
        activity.startActivity(intent);
        String message = activity.getString(R.string.dialog_msg_single_option_enable);
        string2 = activity.getString(R.string.text_open_service);
        CommonAnimGuideEnableDialogActivity.launch(activity, false, message, string2);
    }

    @Override
    public final HashSet supportedTypes() {
        // Twelve fixed types, plus 15 when ActivityLauncher reports it available.
        HashSet hashSet = new HashSet();
        hashSet.add(10);
        hashSet.add(4);
        hashSet.add(2);
        hashSet.add(6);
        hashSet.add(1);
        hashSet.add(11);
        hashSet.add(8);
        hashSet.add(5);
        hashSet.add(9);
        hashSet.add(13);
        hashSet.add(3);
        hashSet.add(14);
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
        if (n == 8) {
            return ActivityLauncher.getType8Status(context);
        }
        if (n == 9) {
            return ActivityLauncher.getType9Status(context);
        }
        if (n == 5) {
            return ActivityLauncher.getType5Status(context);
        }
        // Returns 1 only when the reflected checkOpNoThrow returns 0, which is AppOpsManager's
        // allowed mode; any other result gives 0. A missing service or any reflection failure
        // keeps the initial -1.
        if (n == 10) {
            int n3 = -1;
            AppOpsManager appOpsManager = (AppOpsManager)context.getSystemService("appops");
            if (appOpsManager == null) return n3;
            try {
                // Vendor app op 10021, checked through reflection
                Method method = appOpsManager.getClass().getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                Integer result = (Integer) method.invoke(appOpsManager, 10021, Process.myUid(), context.getPackageName());
                // A null result counts as not allowed and gives 0.
                n3 = (result == null || result.intValue() != 0) ? 0 : 1;
            }
            catch (Exception exception) {
                LOG.error(null, exception);
                return n3;
            }
            return n3;
        }
        if (n == 15) {
            return ActivityLauncher.getType15Status();
        }
        // Unlike the other utilities here, unlisted types report -1 rather than 1. That includes
        // the offered types 2, 3, 4, 6, 11, 13 and 14.
        return -1;
    }

    @Override
    public final void requestPermission(Activity activity, PermissionRequest2 permissionRequest2) {
        int n = permissionRequest2.type;
        if (n == 1) {
            new OverlayNotificationTask(this, (GuideActivity)activity, 0).run();
        } else if (n == 4) {
            // Below API 26 the combined older-MIUI/newer-Huawei guide is used; from API 26 on, the
            // MIUI-specific one.
            Intent intent = Build.VERSION.SDK_INT < 26 ? new Intent(activity, MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.class) : new Intent(activity, MiuiAntiKilledGuideDialogActivity.class);
            activity.startActivity(intent);
        } else if (n == 2) {
            this.openApplicationsAutoStart((GuideActivity)activity);
        } else if (n == 6) {
            new ActivityLaunchTaskB(14, this, activity).run();
        } else if (n == 9) {
            new BiActionRunnable(13, this, activity).run();
        } else if (n == 10) {
            new PermissionLaunchTask(11, this, activity).run();
        } else if (n == 11) {
            new xw_2(11, this, activity).run();
        } else if (n == 13) {
            new OverlayNotificationTask(this, (GuideActivity)activity, 1).run();
        } else if (n == 3) {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", activity.getPackageName(), null));
            intent.addCategory("android.intent.category.DEFAULT");
            activity.startActivity(intent);
            // Guide 37 is shown after the app-details screen for this package has been launched.
            CommonGuideDialogActivity.showGuideByType(37, activity);
        } else if (n == 14) {
            openPermissionEditor((GuideActivity)activity, 38);
        } else {
            super.requestPermission(activity, permissionRequest2);
        }
    }

    /**
     * Catches a missing auto-start screen and only logs it. On success, a DelayedGuideTask with
     * type 1 runs 200 ms later on the main thread.
     */
    private void openApplicationsAutoStart(Activity activity) {
        try {
            activity.startActivity(new Intent("miui.intent.action.OP_AUTO_START"));
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedGuideTask(activity, 1), 200L);
        }
        catch (ActivityNotFoundException activityNotFoundException) {
            LOG.error(null, activityNotFoundException);
        }
    }
}
