/*
 * Bundles three values into one holder whose fields are final. The lists are stored as passed,
 * without copying, and junkCount is given separately, so it need not equal
 * junkNotifications.size().
 */
package summary;

import android.graphics.Bitmap;

import java.util.List;

import ora.lib.telsara.model.JunkNotificationInfo;

/**
 * What the notification cleaner's foreground notification shows: the latest junk notifications
 * (one per app), how many are stored in all, and the icons of their apps.
 */
public final class NotificationSummary {
    public final List<JunkNotificationInfo> junkNotifications;
    public final int junkCount;
    public final List<Bitmap> iconBitmaps;

    public NotificationSummary(List<JunkNotificationInfo> junkNotifications, int junkCount, List<Bitmap> iconBitmaps) {
        this.junkNotifications = junkNotifications;
        this.junkCount = junkCount;
        this.iconBitmaps = iconBitmaps;
    }
}
