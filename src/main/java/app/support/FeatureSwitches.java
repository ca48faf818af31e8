/*
 * Answers whether four permission-backed features are on, and starts the usage access flow with a
 * delayed analytics report. Each check fetches its PermissionRequest2 from PermissionRegistry on
 * first use and caches it in a static field. A status of 1 means enabled, and -1 defers to
 * isChecked. The named wrappers below all delegate to these checks. showUsageAccessGuide opens the
 * request and then posts a type-0 UiTaskRunnable 60 s later. That task re-checks access through a
 * Granted callback and sends the result through reportPermissionRequired.
 */
package app.support;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.FragmentActivity;

import com.velvotra.core.AdsManager;

import java.util.HashMap;

import app.analytics.AppContext;
import androidx.core.content.ContextCompat;
import permission2.PermissionRequest2;
import permissionutil.ActivityLauncher;
import permissionguide.PermissionRegistry;
import phone.clean.master.battery.antivirus.ora.R;
import appinfo.AppInfoProvider;
import analytics.AnalyticsTracker;

public final class FeatureSwitches {
    public static final int[] priorityOrder = {4, 3, 2, 1};

    /**
     * Fetches the registry entry for id 15 on the first call and stores it in configFeature15, so
     * later calls reuse the same object.
     */
    public static boolean isFeature15Enabled(Context context) {
        if (FeatureSwitches.configFeature15 == null) {
            FeatureSwitches.configFeature15 = PermissionRegistry.getInstance().getPermission(15);
        }

        int status = configFeature15.getPermissionStatus(context);
        // Because && binds tighter than ||, this matches the other checks: status 1 is enabled
        // outright, status -1 falls back to isChecked, and any other status is disabled.
        return status == 1 || status == -1 && configFeature15.isChecked(context);
    }

    /**
     * Same pattern with id 5; isTelsaRaEnabled reaches the cached entry through this method.
     */
    public static boolean isFeature5Enabled(Context context) {
        if (configFeature5 == null) {
            configFeature5 = PermissionRegistry.getInstance().getPermission(5);
        }

        int status = configFeature5.getPermissionStatus(context);
        return status == 1 || (status == -1 && configFeature5.isChecked(context));
    }

    public static boolean isFeature1Enabled(Context context) {
        if (configFeature1 == null) {
            configFeature1 = PermissionRegistry.getInstance().getPermission(1);
        }

        int status = configFeature1.getPermissionStatus(context);
        return status == 1 || (status == -1 && configFeature1.isChecked(context));
    }

    public static boolean isFeature8Enabled(Context context) {
        if (configFeature8 == null) {
            configFeature8 = PermissionRegistry.getInstance().getPermission(8);
        }

        int status = configFeature8.getPermissionStatus(context);
        return status == 1 || (status == -1 && configFeature8.isChecked(context));
    }

    /**
     * Starts the usage access request, records the foreground time with the ads manager, then
     * schedules a single check on the main handler 60 000 ms later.
     */
    public static void showUsageAccessGuide(FragmentActivity activity) {
        ActivityLauncher.requestUsageAccess(activity, 0, true);
        AdsManager.getInstance();
        AdsManager.recordForegroundTime();
        // The lambda is evaluated when the task runs, so the report reflects access as it stands
        // 60 s later, not when the request was launched.
        Granted usageAccess = () -> ActivityLauncher.isAccessGranted(activity);
        // Type 0 makes UiTaskRunnable call reportPermissionRequired("Usage",
        // usageAccess.isEnabled()).
        UiTaskRunnable reportTask = new UiTaskRunnable(0, usageAccess, "Usage");
        AppContext.mainHandler.postDelayed(reportTask, 60000L);
    }

    /** All-files access (feature 15). */
    public static boolean hasAllFilesAccess(Context context) {
        return isFeature15Enabled(context);
    }

    /** Usage access (feature 8). */
    public static boolean isUsageAccessGranted(Context context) {
        return isFeature8Enabled(context);
    }

    public static boolean hasUsageAccessPermission(Context context) {
        return isUsageAccessGranted(context);
    }

    /** Notification access that the notification cleaner needs (feature 5). */
    public static boolean isTelsaRaEnabled(Context context) {
        return isFeature5Enabled(context);
    }

    /** Drawing over other apps (feature 1). */
    public static boolean hasFloatWindowPermission(Context context) {
        return isFeature1Enabled(context);
    }

    /** Opens the usage access guide. */
    public static void openGuide(FragmentActivity activity) {
        showUsageAccessGuide(activity);
    }

    /**
     * Sends a PER_Require event; despite its parameter name, the boolean is stored under the
     * "granted" key, and the type-0 task passes the current grant result there.
     */
    public static void reportPermissionRequired(String featureId, boolean isFromGuide) {
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        params.put("permission", featureId);
        params.put("granted", isFromGuide);
        tracker.sendEvent("PER_Require", params);
    }

    /**
     * Cached registry entries, null until the matching isFeatureNEnabled method first runs.
     */
    public static PermissionRequest2 configFeature8;

    public static PermissionRequest2 configFeature1;

    public static PermissionRequest2 configFeature5;

    public static PermissionRequest2 configFeature15;

    /**
     * Keeps only the application context, so holding a slide does not keep the passed-in Activity
     * reachable; the constructor hands 7 to AppInfoProvider.
     */
    public static final class PermissionSlide extends AppInfoProvider {
        public final Context context;

        public PermissionSlide(Context context) {
            super(7);
            this.context = context.getApplicationContext();
        }

        public final Drawable getBackgroundDrawable() {
            return ContextCompat.getDrawable(this.context, R.drawable.img_vector_fc_main_screen);
        }

        public final int getBackgroundColor() {
            return ContextCompat.getColor(this.context, R.color.permission_slides_background);
        }

        @Override
        public final String getAppName() {
            return this.context.getString(R.string.app_name);
        }
    }

    /**
     * Callback that the delayed report task invokes at run time to read the current grant state.
     */
    public interface Granted {

        //判断设施是否已经授权
        boolean isEnabled();
    }
}
