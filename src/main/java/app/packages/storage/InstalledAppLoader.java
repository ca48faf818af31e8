/*
 * Lists the device's user-installed apps as InstalledApp records with label, version, install time
 * and installer. At construction it looks up getPackageSizeInfo on the runtime PackageManager
 * class by reflection and keeps it in sizeInfoMethod. One lazily created instance per process
 * holds the application context. getUserApps queries the package manager afresh on each call and
 * skips system apps and this app.
 */
package app.packages.storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.analytics.Logger2;

import app.foreground.StringUtils;

import appinfo.InstalledApp;

public final class InstalledAppLoader {
    public static final Logger2 logger = Logger2.forClass(InstalledAppLoader.class);
    @SuppressLint({"StaticFieldLeak"})
    public static volatile InstalledAppLoader instance;
    public final Context context;
    /**
     * Stays null when the lookup fails, and getMethod finds only public methods.
     */
    public Method sizeInfoMethod;

    /**
     * Declares no methods; PackageSizeObserver casts its listener to SizeCollector to report
     * sizes.
     */
    public interface SizeListener {
    }

    public static InstalledAppLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (InstalledAppLoader.class) {
                if (instance == null) {
                    instance = new InstalledAppLoader(context);
                }
            }
        }
        return instance;
    }

    public InstalledAppLoader(Context context) {
        this.context = context.getApplicationContext();
        try {
            this.sizeInfoMethod = this.context.getPackageManager().getClass().getMethod("getPackageSizeInfo", new Class[]{String.class, IPackageStatsObserver.class});
        } catch (NoSuchMethodException e) {
            logger.error("Create getPackageSizeInfoMethod failed", e);
        }
    }

    public final ArrayList getUserApps() {
        Context context = this.context;
        PackageManager pm = context.getPackageManager();
        ArrayList<InstalledApp> userApps = new ArrayList();
        // Flags 0 requests no extra package details.
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        String ownPkgName = context.getPackageName();
        int packagesSize = packages.size();
        int i = 0;
        while (i < packagesSize) {
            PackageInfo packageInfo = (PackageInfo) packages.get(i);
            // Bit 1 is ApplicationInfo.FLAG_SYSTEM. Apps with it set are skipped, as is this app,
            // compared case-insensitively.
            if ((packageInfo.applicationInfo.flags & 1) == 0 && !ownPkgName.equalsIgnoreCase(packageInfo.applicationInfo.packageName)) {
                InstalledApp app = new InstalledApp(packageInfo.packageName);
                app.setLabel(StringUtils.trimNbsp(packageInfo.applicationInfo.loadLabel(pm).toString()));
                app.versionName = packageInfo.versionName;
                app.installTime = packageInfo.firstInstallTime;
                String installerPkgName = pm.getInstallerPackageName(packageInfo.packageName);
                // A null or empty installer name leaves app.installer at its default.
                if (!TextUtils.isEmpty(installerPkgName)) {
                    app.installer = installerPkgName;
                }
                userApps.add(app);
            }
            i++;
        }
        return userApps;
    }
}
