/*
 * Creates a push notification channel under a fixed id, registers a receiver with caller-given
 * flags, sets a decode color space, and seeks a MediaPlayer.
 */
package app.compat;

import android.app.NotificationChannel;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.media.MediaPlayer;

public final class PushChannelHelper {

    public static NotificationChannel createPushChannel(String name) {
        // Importance 4 is IMPORTANCE_HIGH, so these notifications can peek on screen.
        return new NotificationChannel("th_push_notification", name, 4);
    }

    public static void registerPushReceiver(Context context, billing.WrappedReceiver receiver, IntentFilter intentFilter, int flags) {
        // flags come from the caller, so whether other apps can send to the receiver depends on
        // them.
        context.registerReceiver(receiver, intentFilter, flags);
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        // Decoding converts to this color space when the format allows it.
        options.inPreferredColorSpace = colorSpace;
    }

    public static void seekToEnd(MediaPlayer mediaPlayer, long position) {
        // Mode 2 is MediaPlayer.SEEK_CLOSEST_SYNC, which lands on the sync frame nearest the
        // position, before or after it.
        mediaPlayer.seekTo(position, 2);
    }
}
