/*
 * Builds notification channels and a job work item, registers a permission-guarded receiver, and
 * forwards seek and focus settings to players. Each method is a single call with no shared state.
 */
package app.compat;

import android.app.NotificationChannel;
import android.app.job.JobWorkItem;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;

import com.unity3d.services.ads.video.VideoPlayerView;

public final class ChannelReceiverHelper {

    public static NotificationChannel createGmsChannel(String name) {
        // Importance 4 is NotificationManager.IMPORTANCE_HIGH. The id is fixed, so every call
        // yields a channel with the same id.
        return new NotificationChannel("com.google.android.gms.availability", name, 4);
    }

    public static NotificationChannel createChannel(String id, String name, int importance) {
        return new NotificationChannel(id, name, importance);
    }

    public static JobWorkItem createJobWorkItem(Intent intent) {
        // Wraps the intent so it can be queued on a JobScheduler job.
        return new JobWorkItem(intent);
    }

    public static void hideBadge(NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(false);
    }

    public static void registerBillingReceiver(Context context, billing.WrappedReceiver receiver, IntentFilter intentFilter, int flags) {
        // Only senders holding the named permission can deliver. The null scheduler means
        // onReceive runs on the main thread.
        context.registerReceiver(receiver, intentFilter, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null, flags);
    }

    public static void seekToPosition(MediaPlayer mediaPlayer, long position) {
        // Mode 1 is MediaPlayer.SEEK_NEXT_SYNC, which lands on the sync frame at or after the
        // position in milliseconds.
        mediaPlayer.seekTo(position, 1);
    }

    public static void setPlayerFocusMode(VideoPlayerView videoPlayerView) {
        videoPlayerView.setAudioFocusRequest(2);
    }
}
