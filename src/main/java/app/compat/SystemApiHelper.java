/*
 * Looks up a notification channel by a fixed id, runs a bundle-based content query, creates a
 * bitmap with a color space, and sets a battery requirement on a job.
 */
package app.compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.net.Uri;
import android.os.Bundle;

public final class SystemApiHelper {

    public static NotificationChannel findAvailabilityChannel(NotificationManager notificationManager) {
        // Returns null if no channel with that id exists.
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static Cursor queryWithBundle(ContentResolver contentResolver, Uri uri, String[] projection, Bundle bundle) {
        // The bundle carries query arguments such as selection and sort order. There is no
        // cancellation signal.
        return contentResolver.query(uri, projection, bundle, null);
    }

    public static Bitmap createBitmap(int width, int height, Bitmap.Config config, boolean hasAlpha, ColorSpace colorSpace) {
        // createBitmap throws IllegalArgumentException if width or height is not positive.
        return Bitmap.createBitmap(null, width, height, config, hasAlpha, colorSpace);
    }

    public static void setBatteryNotLowRequired(JobInfo.Builder builder, boolean required) {
        // When true, the job waits until the battery is not low.
        builder.setRequiresBatteryNotLow(required);
    }
}
