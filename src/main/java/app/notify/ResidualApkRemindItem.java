/*
 * Builds a cleanup reminder for a given APK path, with a styled title supplied by the caller. It
 * extends NotificationReminder directly and, unlike the timed items, stores no last-remind time
 * and has no shouldRemind of its own. createInput tries to show the APK's own icon, read from the
 * archive through PackageManager. It falls back to a placeholder drawable, or to the clean logo
 * resource when the path is empty. isEnabled merges a remote config default with a local
 * preference override.
 */
package app.notify;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.TextUtils;

import notification.NotificationBuilder;
import phone.clean.master.battery.antivirus.ora.R;
import app.remoteconfig.RemoteConfig;

public final class ResidualApkRemindItem extends NotificationReminder {
    /**
     * May be null or empty. In that case the clean logo resource is used instead of a bitmap icon.
     */
    public final String apkPath;
    /**
     * Kept as a CharSequence so the Spanned styling passed to the constructor reaches the
     * notification title unchanged.
     */
    public final CharSequence title;

    public ResidualApkRemindItem(Context context, String apkPath, Spanned title) {
        super(context, true);
        this.apkPath = apkPath;
        this.title = title;
    }

    @Override
    public final int getNotificationId() {
        return 211109;
    }

    @Override
    public final String getTypeName() {
        return "ResidualApk";
    }

    @Override
    public final NotificationBuilder createInput() {
        NotificationBuilder builder = new NotificationBuilder(title, "");
        builder.actionText = mContext.getString(R.string.clean);
        String path = apkPath;
        // For an empty or null path only iconResId is set and iconBitmap stays unset.
        if (TextUtils.isEmpty(path)) {
            builder.iconResId = R.drawable.keep_img_notification_clean_logo;
        } else {
            Bitmap bitmap;
            PackageManager packageManager = mContext.getPackageManager();
            if (packageManager != null && path != null) {
                // Flag 1 is PackageManager.GET_ACTIVITIES. The call returns null when the file
                // cannot be parsed as a package, and that case takes the placeholder branch below.
                PackageInfo packageArchiveInfo = packageManager.getPackageArchiveInfo(path, 1);
                if (packageArchiveInfo != null) {
                    // Point the archive's info at the file so its icon can be loaded
                    ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
                    applicationInfo.sourceDir = path;
                    applicationInfo.publicSourceDir = path;
                    Drawable drawable = packageManager.getApplicationIcon(applicationInfo);
                    // An icon backed by a bitmap is used directly. If that bitmap is null, the
                    // placeholder is used instead.
                    if (drawable instanceof BitmapDrawable) {
                        bitmap = ((BitmapDrawable) drawable).getBitmap();
                        if (bitmap == null) {
                            bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_vector_default_placeholder);
                        }
                    } else {
                        // Any other drawable type is rasterized onto an ARGB_8888 bitmap at its
                        // intrinsic size. Its bounds are set to the whole canvas before drawing so
                        // it fills the bitmap.
                        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        drawable.draw(canvas);
                    }
                } else {
                    bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_vector_default_placeholder);
                }
            } else {
                // Reached only when no PackageManager is available.
                bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_vector_default_placeholder);
            }
            builder.iconBitmap = bitmap;
        }
        // The junk-clean small icon and feature tag apply whichever large icon was chosen above.
        builder.smallIconRes = R.drawable.keep_ic_notification_junk_clean_small;
        builder.feature = "junk_clean";
        return builder;
    }

    @Override
    public final boolean isEnabled() {
        SharedPreferences sharedPreferences;
        boolean defaultEnabled = RemoteConfig.getInstance().getBoolean("notify", "IsAppUninstallNotificationEnabled", false);
        sharedPreferences = mContext.getSharedPreferences("notification_reminder", 0);
        // The remote flag IsAppUninstallNotificationEnabled is the default. A stored
        // remind_app_uninstall_enabled value wins over it, and the remote value is used as-is when
        // preferences are null.
        return sharedPreferences == null ? defaultEnabled : sharedPreferences.getBoolean("remind_app_uninstall_enabled", defaultEnabled);
    }
}
