/*
 * Static Android helpers for window system bars, package queries, device and screen metrics, file
 * URIs and sharing. The system-bar methods read the decor view's current visibility flags and
 * write back a new mask. Where they rebuild it, they copy over the light status and navigation bar
 * bits already set, so a light-bar choice made earlier survives. Package lookups by name catch the
 * not-found case and report it as null or false, logging where noted. Shared state is limited to
 * the logger, also exposed as LOG and logger, and two static strings.
 */
package app.foreground;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.usage.UsageStatsManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import app.analytics.CrashReporter;
import app.analytics.Logger2;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import app.display.LayoutParamsHelper;

import java.io.File;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public final class SystemUtils {
    /**
     * Logger used by every helper here, created with an empty tag.
     */
    public static final Logger2 log = new Logger2(Logger2.createTag(""));
    /** The same logger under the names other code reads it by. */
    public static final Logger2 LOG = log;
    public static final Logger2 logger = log;
    /** This process's name once resolved; null until then. */
    public static String processName = null;
    public static String fakeRegion = null;

    /**
     * Label, package name and version read from an APK file by getApkInfo.
     */
    public static final class PackageArchiveInfo {
        public String appName;
        public String packageName;
        public String versionName;
        public int versionCode;
    }

    /**
     * Version name and code of an installed package, filled by getVersionInfo.
     */
    public static final class VersionInfo {
        public String versionName;
        public int versionCode;
    }

    /**
     * Sets or clears only the light status bar bit, leaving every other system UI flag on the
     * decor view as it was.
     */
    public static void setLightStatusBar(Window window, boolean isLightStatusBar) {
        View view = window.getDecorView();
        if (isLightStatusBar) {
            view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR );
        } else {
            view.setSystemUiVisibility(view.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Offers plain text through a system chooser; no chooser title is passed, so the title extra
     * only travels with the shared intent.
     */
    public static void shareText(FragmentActivity activity, String title, String text) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TITLE, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * Rebuilds the decor view's flags from scratch: LAYOUT_STABLE alone, or, when layoutBehindBars
     * is true, together with the fullscreen and hide-navigation layout flags so content draws
     * behind the bars. Every other earlier flag is dropped except the two light bar bits. For
     * example, current flags with only the light status bit and layoutBehindBars false give
     * LAYOUT_STABLE | LIGHT_STATUS_BAR.
     */
    public static void setLightSystemBars(FragmentActivity activity, boolean layoutBehindBars) {
        int newFlags;
        if (layoutBehindBars) {
            newFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        } else {
            newFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        int systemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        int finalFlags;
        // Keep the light status and navigation bar flags that are already set.
        if ((systemUiVisibility & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0) {
            newFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // The light navigation bar flag exists only from API 26, so it is carried over only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if ((systemUiVisibility & View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR) != 0) {
                finalFlags = newFlags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            } else {
                finalFlags = newFlags;
            }
        } else {
            finalFlags = newFlags;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(finalFlags);
    }

    /**
     * Opens the home screen; FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it. A
     * failure to start is sent to the crash reporter instead of being thrown.
     */
    public static void goToHomeScreen(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            CrashReporter.getInstance().recordException(e);
        }
    }

    /**
     * A BitmapDrawable's own bitmap is returned as is. Other drawables are drawn into a new bitmap
     * of their intrinsic size, and a non-positive intrinsic width or height gives null. Opaque
     * drawables use RGB_565, which needs half the memory; all others use ARGB_8888 to keep alpha.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = null;
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width > 0 && height > 0) {
            Bitmap.Config config = drawable.getOpacity()
                    != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
            bitmap = Bitmap.createBitmap(width, height, config);
            Canvas canvas = new Canvas(bitmap);
            // This changes the drawable's own bounds, and they stay set after the call.
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
        return bitmap;
    }

    /**
     * Parses an APK file that need not be installed, returning null when it cannot be parsed.
     * loadLabel reads resources through sourceDir and publicSourceDir, so both are pointed at the
     * file before the label is loaded.
     */
    public static PackageArchiveInfo getApkInfo(PackageManager packageManager, File file) {
        String path = file.getAbsolutePath();
        PackageArchiveInfo result;
        int flags = 0;
        PackageInfo packageInfo = packageManager.getPackageArchiveInfo(path, flags);
        if (packageInfo == null)
            return null;
        ApplicationInfo appInfo = packageInfo.applicationInfo;
        appInfo.sourceDir = path;
        appInfo.publicSourceDir = path;
        result = new PackageArchiveInfo();
        result.appName = appInfo.loadLabel(packageManager).toString();
        result.versionName = packageInfo.versionName;
        result.packageName = packageInfo.packageName;
        result.versionCode = packageInfo.versionCode;
        return result;
    }

    /**
     * Returns null when the package cannot be found; the exception is logged as a warning.
     */
    public static String getAppLabel(Context context, String packageName) {
        String appLabel = null;
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo aInfo = packageManager.getApplicationInfo(packageName, 0);
            appLabel = packageManager.getApplicationLabel(aInfo).toString();
        } catch (Exception e) {
            log.warn(null, e);
        }
        return appLabel;
    }

    /**
     * Returns this app's standby bucket as a UsageStatsManager constant, or -1 below API 28, where
     * the call does not exist, or when the service is unavailable.
     */
    public static int getAppStandbyBucket(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return -1;
        }
        UsageStatsManager usm = (UsageStatsManager)
                context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (usm == null) {
            log.error("Fail to get UsageStatsManager", null);
            return -1;
        }
        return usm.getAppStandbyBucket();
    }

    /**
     * In landscape the larger of the two configured dimensions is taken; for example, 800 by 360
     * dp gives 800. Portrait uses screenWidthDp as is. Without a configuration the result is 0.
     */
    public static float getScreenWidthDp(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        if (configuration == null) {
            return 0;
        }
        return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? Math.max(configuration.screenWidthDp, configuration.screenHeightDp)
                : configuration.screenWidthDp;
    }

    /**
     * From API 24 a content URI from FileProvider is used, since file URIs passed to other apps
     * there throw FileUriExposedException; older versions get a plain file URI.
     */
    public static Uri getFileUri(FragmentActivity activity, File file) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = getFileUriWithProvider(activity, file,  true);
        } else {
            uri = getFileUriWithProvider(activity, file, false);
        }
        return uri;
    }

    public static Uri getFileUriWithProvider(FragmentActivity activity,
                                             File file, boolean useProvider) {
        if (file == null) {
            return null;
        }
        Uri result;
        if (useProvider) {
            // The authority is the package name plus this suffix. It must match a declared
            // FileProvider whose paths cover the file, or getUriForFile throws
            // IllegalArgumentException.
            result = FileProvider.getUriForFile(activity,
                    activity.getPackageName() + ".core.fileProvider", file);

        } else {
            result = Uri.fromFile(file);
        }
        return result;
    }

    /**
     * Formats epoch milliseconds as year-month-day and 24-hour time in the default time zone and
     * locale. A new SimpleDateFormat per call avoids sharing that non-thread-safe class between
     * threads.
     */
    public static String formatDate(long time) {
        String dateString;
        Date date = new Date();
        date.setTime(time);
        SimpleDateFormat df;
        dateString = "yyyy-MM-dd HH:mm:ss";
        df = new SimpleDateFormat(dateString, Locale.getDefault());
        dateString = df.format(date);
        return dateString;
    }

    /**
     * Collects the package of every activity that answers the home intent; the set keeps one entry
     * for a package that has several such activities.
     */
    public static HashSet<String> getHomeLauncherPackages(Context context) {
        HashSet<String> homeList = new HashSet<String>();
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo ri : list) {
            homeList.add(ri.activityInfo.packageName);
        }
        return homeList;
    }

    /**
     * Returns an upper-case country code. The network country ISO is used only when the SIM
     * reports a non-empty country and the network value is non-empty. Otherwise the default
     * locale's country is used, which may itself be empty.
     */
    public static String getCountryCode(Context context) {
        String fakeRegion = null;
        if (!TextUtils.isEmpty(fakeRegion)) {
            log.info("Return fake region: " + fakeRegion);
            return fakeRegion;
        }
        String countCode = null;
        Context appContext = context.getApplicationContext();
        TelephonyManager tm = (TelephonyManager)
                appContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null && !TextUtils.isEmpty(tm.getSimCountryIso())) {
            String countCodeTmp = tm.getNetworkCountryIso();
            if (!TextUtils.isEmpty(countCodeTmp)) {
                countCode = countCodeTmp.toUpperCase();
            }
        }
        // Fall back to the country of the default locale.
        if (TextUtils.isEmpty(countCode)) {
            countCode = Locale.getDefault().getCountry().toUpperCase();
        }
        return countCode;
    }

    /**
     * Size of the default display in pixels from Display.getSize, which can leave out system
     * decoration areas, so it may be smaller than the physical screen.
     */
    public static Point getScreenSize(Context context) {
        WindowManager wm = (WindowManager)
                context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    /**
     * Reads the platform's status_bar_height dimension. getIdentifier returns 0 when it is
     * missing, and 25 dp is then used instead, e.g. 75 px at density 3.0. A null context gives 0.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        if (context == null) {
            return 0;
        }
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        } else {
            float density = context.getResources().getDisplayMetrics().density;
            result = (int) (density * 25);
        }
        return result;
    }

    /**
     * Reads a system property by reflection on the SystemProperties class; any failure is logged
     * and gives null.
     */
    @SuppressLint("PrivateApi")
    public static String getSystemProperty(String key) {
        String value = null;
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", String.class);
            value = (String) method.invoke(null, key);
        } catch (Exception e) {
            log.error(null, e);
        }
        return value;
    }

    /**
     * Returns null when the package is not found; the exception is logged as an error.
     */
    public static VersionInfo getVersionInfo(Context context, String packageName) {
        VersionInfo result = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            result = new VersionInfo();
            result.versionCode = packageInfo.versionCode;
            result.versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            log.error(null, e);
        }
        return result;
    }

    /**
     * True when this app's own manifest requests the permission, comparing names
     * case-insensitively.
     */
    public static boolean isPermissionRequested(FragmentActivity activity, String permissionName) {
        PackageManager pm = activity.getPackageManager();
        PackageInfo paramlist = null;
        try {
            paramlist = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
        } catch (PackageManager.NameNotFoundException ignored) {
            return false;
        }
        for (String value : paramlist.requestedPermissions) {
            if (value.equalsIgnoreCase(permissionName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike setLightSystemBars, this also hides the navigation bar itself. With IMMERSIVE, a
     * swipe brings the bar back, and it stays until hidden again.
     */
    public static void setStatusBarStyle(Activity activity) {
        // Immersive layout with hidden navigation; light bar flags already set are kept.
        int newFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE;

        int systemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        if ((systemUiVisibility & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0) {
            newFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if ((systemUiVisibility & View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR) != 0) {
                newFlags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(newFlags);
    }

    /**
     * Adds FLAG_FULLSCREEN. On API 28 and up, when applyCutout is set, LayoutParamsHelper adjusts
     * the cutout mode and setAttributes writes the attributes back so the window applies the
     * change.
     */
    public static void setFullscreen(Activity activity, boolean applyCutout) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (applyCutout) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                LayoutParamsHelper.applyCutoutMode(params);
                activity.getWindow().setAttributes(params);
            }
        }
    }

    /**
     * True only when a persisted URI permission exists for exactly this tree URI. The comparison
     * is on the whole string, so a grant written in another encoding or for a subfolder does not
     * match.
     */
    public static boolean hasExternalStorageAccess(Context appContext) {
        String androidDataTreePath =
                "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata";
        boolean result = false;
        ContentResolver resolver = appContext.getContentResolver();
        List<UriPermission> uriPermissions = resolver.getPersistedUriPermissions();
        for (UriPermission uriPermission : uriPermissions) {
            if (androidDataTreePath.equals(uriPermission.getUri().toString())) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * An empty or null name gives false. Without QUERY_ALL_PACKAGES, it first looks for any main
     * activity in the package, and a hit returns true at once. Otherwise, or when nothing is
     * found, it asks for the package info directly: found gives true, and not found gives false. A
     * SecurityException is logged and reported to the crash reporter, then also gives false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        if (ContextCompat.checkSelfPermission(context, "android.permission.QUERY_ALL_PACKAGES")
                != PackageManager.PERMISSION_GRANTED) {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setPackage(packageName);
            List<ResolveInfo> installedApps = packageManager.queryIntentActivities(intent, 0);
            if (installedApps.size() > 0) {
                return true;
            }
        }
        Context appContext = context.getApplicationContext();
        PackageManager pm = appContext.getPackageManager();
        if (pm == null) {
            return false;
        }
        try {
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {

        } catch (SecurityException e) {
            log.error(null, e);
            CrashReporter.getInstance().recordException(e);
        }
        return false;
    }

    @SuppressLint("InlinedApi")
    public static boolean isAppForeground(boolean include_service) {
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        // Fills the importance of this process from getMyMemoryState. Foreground or visible counts
        // as foreground, and with include_service a foreground service counts as well.
        ActivityManager.getMyMemoryState(appProcessInfo);
        if (include_service) {
            return appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    || appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
                    || appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE;
        } else {
            return appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    || appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
        }
    }

    /**
     * False when there is no connectivity service or no active network; otherwise it reports
     * whether the active network is available.
     */
    public static boolean isNetworkAvailable(Context context) {
        Context appContext = context.getApplicationContext();
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isAvailable();
    }

    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration()
                .getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * True for system apps, including updated ones, through FLAG_SYSTEM or
     * FLAG_UPDATED_SYSTEM_APP; an unknown package gives false.
     */
    public static boolean isSystemApp(Context context, String packageName) {
        boolean flag = false;
        try{
            PackageManager pm = context.getApplicationContext().getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            flag = (info.flags & (ApplicationInfo.FLAG_SYSTEM|ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return flag;
    }

    /**
     * Sets all four margins in pixels only when the view's layout params carry margins, then
     * requests layout so they take effect; otherwise nothing changes.
     */
    public static void setMargins2(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Clears translucent navigation, which would keep the color from being drawn, then sets the
     * color. From API 26 it also sets the light navigation bar bit when isLightTheme is true, for
     * dark icons, and clears it when false.
     */
    public static void setNavigationBarColor(Window window, int color, boolean isLightTheme) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setNavigationBarColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int flags = window.getDecorView().getSystemUiVisibility();
            if (isLightTheme) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            window.getDecorView().setSystemUiVisibility(flags);
        }
    }

    /**
     * Clears translucent status so the given status bar color is drawn.
     */
    public static void setStatusBarColor(Window window, int color) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(color);
    }
}
