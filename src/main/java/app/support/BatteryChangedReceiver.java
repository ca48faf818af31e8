/*
 * Does nothing in onReceive, so any battery data has to come from the Intent returned when the
 * receiver is registered.
 */
package app.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver registered only to read the sticky battery broadcast; it ignores later broadcasts.
 */
public final class BatteryChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
