/*
 * Builds a notification channel with a fixed id and name, then turns off its sound and makes it
 * public on the lock screen; these settings must be applied before the channel is created with
 * NotificationManager.
 */
package app.compat;

import android.app.NotificationChannel;

public final class ChannelSoundHelper {
    public static NotificationChannel createNotificationChannel(int importance) {
        return new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", importance);
    }

    public static void disableSound(NotificationChannel notificationChannel) {
        notificationChannel.setSound(null, null);
    }

    public static void setLockscreenVisibilityPublic(NotificationChannel notificationChannel) {
        // 1 is Notification.VISIBILITY_PUBLIC, which shows the full content on a locked screen.
        notificationChannel.setLockscreenVisibility(1);
    }
}
