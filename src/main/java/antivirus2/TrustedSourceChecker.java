/*
 * Reacts to app installs and updates by looking up which package installed the app. It posts a
 * suspicious-app notification when the installer is not one of two known store packages. Removals
 * are ignored. Each handler returns whether a notification was sent.
 */
package antivirus2;

import android.content.Context;
import android.text.TextUtils;

import app.analytics.CrashReporter;
import app.analytics.Logger2;
import app.notification3.NotificationManagerHelper;
import app.notify.SuspiciousAppNotification;
import app.utils.AppUtils;

import monitor.PackageMonitor;

import textutil.TextConcat;

public final class TrustedSourceChecker implements PackageMonitor.PackageEventListener {
    public static final Logger2 LOGGER = Logger2.forClass(TrustedSourceChecker.class);

    /**
     * installer stays null when the installer is one of the two known stores or when the lookup
     * throws, and both cases count as a trusted source. An app with no recorded installer gets a
     * null name as well, so it is treated the same way.
     */
    public static boolean checkInstallerSource(Context context, String appPackageName) {
        Logger2 appLogger = AppUtils.logger;
        String installer = null;
        try {
            String installerPackageName = context.getPackageManager().getInstallerPackageName(appPackageName);
            appLogger.info("appPackageName: " + appPackageName + ", installer: " + installerPackageName);
            // The comparison ignores case. A null name fails both checks and is copied through as
            // null.
            if (!"com.android.vending".equalsIgnoreCase(installerPackageName)
                    && !"com.sec.android.app.samsungapps".equalsIgnoreCase(installerPackageName)) {
                installer = installerPackageName;
            }
        } catch (Exception e) {
            appLogger.error("Fail to get installer package name: " + e, null);
            CrashReporter.getInstance().logException(e);
        }
        boolean empty = TextUtils.isEmpty(installer);
        boolean notified = false;
        if (empty) {
            String message = TextConcat.concat("App package is installed by trusted source, package: ", appPackageName);
            LOGGER.info(message);
            return false;
        }
        NotificationManagerHelper helper = NotificationManagerHelper.getInstance(context);
        // An empty package name is reported as an error, and no notification is sent, so the
        // method returns false.
        if (TextUtils.isEmpty(appPackageName)) {
            CrashReporter.getInstance().report(new IllegalArgumentException("package is null"));
        } else {
            // Whether trySend succeeded becomes the return value.
            notified = NotificationManagerHelper.trySend(
                    new SuspiciousAppNotification(helper.context, appPackageName, installer));
        }
        return notified;
    }

    @Override
    public final boolean onAppAdded(Context context, String packageName) {
        String message = TextConcat.concat("==> onAppInstalled, packageName: ", packageName);
        LOGGER.info(message);
        // Installs and replacements run the same check.
        return checkInstallerSource(context, packageName);
    }

    @Override
    public final boolean onAppRemoved(Context context, String packageName, boolean willReinstall) {
        // Removal never triggers a check or a notification.
        return false;
    }

    @Override
    public final boolean onAppReplaced(Context context, String packageName) {
        String message = TextConcat.concat("==> onAppReplaced, packageName: ", packageName);
        LOGGER.info(message);
        return checkInstallerSource(context, packageName);
    }
}
