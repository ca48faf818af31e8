/*
 * Looks up a notification channel by a fixed id, registers a receiver, and seeks a MediaPlayer.
 */
package app.compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.media.MediaPlayer;

public final class OfflineChannelHelper {

    public static NotificationChannel findOfflineChannel(NotificationManager notificationManager) {
        // Returns null if no channel with that id has been created.
        return notificationManager.getNotificationChannel("offline_notification_channel");
    }

    public static void registerOfflineReceiver(Context context, offline.OfflineReceiver offlineReceiver, IntentFilter intentFilter) {
        // Flag 2 is Context.RECEIVER_EXPORTED.
        context.registerReceiver(offlineReceiver, intentFilter, 2);
    }

    public static void seekToOffset(MediaPlayer mediaPlayer, long position) {
        // Mode 3 is MediaPlayer.SEEK_CLOSEST, which reaches the exact frame nearest the position;
        // this can be slower than seeking to a sync frame.
        mediaPlayer.seekTo(position, 3);
    }
}
