/*
 * Builds service PendingIntents, choosing the foreground form by API level.
 */
package app.compat;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * PendingIntents for starting services from an alarm.
 */
public final class PendingIntents {
    /**
     * A PendingIntent that starts the intent's service, as a foreground service from API 26. It
     * is immutable, and replaces an earlier one for the same intent.
     */
    public static PendingIntent getServicePendingIntent(Context context, Intent intent) {
        // FLAG_IMMUTABLE stops the receiver from filling in the intent. Request code 0 with
        // FLAG_UPDATE_CURRENT keeps one PendingIntent per matching intent and refreshes its
        // extras.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        // From API 26, a background start has to be a foreground start, which getForegroundService
        // makes.
        if (Build.VERSION.SDK_INT >= 26) {
            return PendingIntent.getForegroundService(context, 0, intent, flags);
        }
        return PendingIntent.getService(context, 0, intent, flags);
    }
}
