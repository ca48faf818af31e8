/*
 * Builds the toolbar's NotificationChannel from a given name.
 */
package compat;

import android.app.NotificationChannel;

/**
 * The notification toolbar's channel (id "toolbar_service"), at low importance so that the
 * persistent toolbar makes no sound and does not pop up.
 */
public final class ChannelHelper {
    /**
     * NotificationChannel exists only from API 26, and the channel takes effect only once it is
     * registered with NotificationManager.
     */
    public static NotificationChannel createChannel(String name) {
        // Importance 2 is IMPORTANCE_LOW.
        return new NotificationChannel("toolbar_service", name, 2);
    }
}
