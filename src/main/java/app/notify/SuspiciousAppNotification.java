/*
 * Builds an antivirus reminder about one package, with a title from the app-installed string
 * resource and a scan action. createInput resolves the app's label and icon from the package name.
 * It puts the antivirus artwork in the main icon slot and the app's icon in the sub-icon slot, and
 * stores the package name in the builder extras. reportShown sends an analytics event that
 * includes the package and its installer. isEnabled merges a remote config default with a local
 * preference override.
 */
package app.notify;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;

import java.util.HashMap;

import analytics.AnalyticsTracker;
import androidx.activity.o_2;
import notification.NotificationBuilder;
import app.foreground.SystemUtils;
import phone.clean.master.battery.antivirus.ora.R;
import app.remoteconfig.RemoteConfig;

public final class SuspiciousAppNotification extends NotificationReminder {
    /**
     * Used for the title label, the icon lookup, the extras entry and the analytics event.
     */
    public final String packageName;
    /**
     * Read only by reportShown, where it is sent as installer_package.
     */
    public final String installerPackage;

    public SuspiciousAppNotification(Context context, String packageName, String installerPackage) {
        // Passes false as the base-class flag, whereas ResidualApkRemindItem passes true.
        super(context, false);
        this.packageName = packageName;
        this.installerPackage = installerPackage;
    }

    @Override
    public final int getNotificationId() {
        return 220906;
    }

    @Override
    public final String getTypeName() {
        return "SuspiciousApp";
    }

    @Override
    public final NotificationBuilder createInput() {
        Object[] args = new Object[1];
        Resources resources = mContext.getResources();
        String appPackage = packageName;
        // The label fills the single format argument of the title resource before the result is
        // parsed as HTML.
        args[0] = SystemUtils.getAppLabel(mContext, appPackage);
        Spanned title = Html.fromHtml(resources.getString(R.string.notification_title_app_installed, args));
        String description = mContext.getString(R.string.notification_desc_antivirus_app);
        NotificationBuilder builder = new NotificationBuilder(title, description);
        builder.actionText = mContext.getString(R.string.scan);
        PackageManager packageManager = mContext.getPackageManager();
        Drawable drawable;
        try {
            // getPackageInfo throws when the package is not installed. The exception is logged and
            // the icon becomes null instead of failing the build.
            drawable = packageManager.getPackageInfo(appPackage, 0).applicationInfo.loadIcon(packageManager);
        } catch (Exception e) {
            SystemUtils.log.error(null, e);
            drawable = null;
        }
        Bitmap appIcon = SystemUtils.drawableToBitmap(drawable);
        // The main icon is always the antivirus artwork. The app's own icon is placed in the
        // sub-icon slot on the next line.
        builder.iconBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.keep_ic_notification_antivirus);
        builder.subIconBitmap = appIcon;
        builder.smallIconRes = R.drawable.keep_ic_notification_antivirus_small;
        builder.feature = "antivirus";
        (builder.extras = new Bundle()).putString("avsa://package_name", appPackage);
        return builder;
    }

    @Override
    public final boolean isEnabled() {
        SharedPreferences sharedPreferences;
        boolean defaultEnabled = RemoteConfig.getInstance().getBoolean("notify", "IsAppInstallNotificationEnabled", false);
        sharedPreferences = mContext.getSharedPreferences("notification_reminder", 0);
        // The remote flag IsAppInstallNotificationEnabled is the default. A stored
        // remind_app_install_enabled value overrides it.
        return sharedPreferences == null ? defaultEnabled : sharedPreferences.getBoolean("remind_app_install_enabled", defaultEnabled);
    }

    @Override
    public final void reportShown() {
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        // The event parameters are extended with the package and installer names, then sent under
        // the notification_reminder event name.
        HashMap singleEntryMap = o_2.n("content_type", "SuspiciousApp");
        singleEntryMap.put("app_package", packageName);
        singleEntryMap.put("installer_package", installerPackage);
        tracker.sendEvent("notification_reminder", singleEntryMap);
    }
}
