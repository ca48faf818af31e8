/*
 * Creates an audio focus builder for AUDIOFOCUS_GAIN (value 1) and registers a receiver with flag
 * 2, Context.RECEIVER_EXPORTED, which lets other apps send to it.
 */
package app.compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioFocusRequest;

public final class FocusReceiverHelper {

    public static AudioFocusRequest.Builder createDefaultFocusRequestBuilder() {
        return new AudioFocusRequest.Builder(1);
    }

    public static void registerFocusReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        context.registerReceiver(broadcastReceiver, intentFilter, 2);
    }
}
