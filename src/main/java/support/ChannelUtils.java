/*
 * Reads the channel id from private preferences, writing the build's default the first time it
 * finds none, so later calls return the stored value without writing.
 */
package support;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The distribution channel the app was installed from, kept in the "main" preferences as
 * "channel_id". A stored 0 means not yet known: the build's own channel is then stored.
 */
public final class ChannelUtils {
    /** The channel of this build (the store it is published in). */
    public static final int defaultChannel = 1;

    private ChannelUtils() {
    }

    public static int getChannelId(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sp = context.getSharedPreferences("main", 0);
        int channelId = sp.getInt("channel_id", 0);
        // A missing key also reads as 0, so a first run stores 1 and returns 1; any other stored
        // id is returned unchanged.
        if (channelId == 0) {
            channelId = defaultChannel;
            // apply writes asynchronously, and the id is returned without waiting for the write.
            sp.edit().putInt("channel_id", channelId).apply();
        }
        return channelId;
    }
}
