/*
 * Creates notification channels under fixed ids and audio focus builders, and adjusts channels,
 * Configuration color mode and Canvas clipping. Apart from the empty method, each method is one
 * framework call.
 */
package app.compat;

import android.app.NotificationChannel;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.media.AudioFocusRequest;

public final class FocusChannelHelper {
    public static NotificationChannel createFallbackChannel(String name) {
        // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT: the notification makes a sound
        // but does not peek.
        return new NotificationChannel("fcm_fallback_notification_channel", name, 3);
    }

    public static AudioFocusRequest.Builder createFocusRequestBuilder(int focusGain) {
        // focusGain must be one of the AudioManager AUDIOFOCUS_GAIN values, or the builder throws
        // IllegalArgumentException.
        return new AudioFocusRequest.Builder(focusGain);
    }

    public static void noOp() {
    }

    public static void disableVibration(NotificationChannel notificationChannel) {
        notificationChannel.enableVibration(false);
    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        // Writes the public field directly. The value is a bitmask of the
        // Configuration.COLOR_MODE_* wide-gamut and HDR bits.
        configuration.colorMode = colorMode;
    }

    public static void clipOutArea(Canvas canvas, RectF rectF) {
        // Subtracts the rect from the current clip, so later draws skip that area until the canvas
        // is restored.
        canvas.clipOutRect(rectF);
    }

    public static NotificationChannel createOptimizationChannel(String name) {
        // Importance 4 is IMPORTANCE_HIGH, under a fixed id.
        return new NotificationChannel("optimization_reminder_important", name, 4);
    }
}
