/*
 * An empty receiver: onReceive ignores every broadcast, so registering it serves only to obtain
 * the sticky intent that registerReceiver returns.
 */
package support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered only to read the sticky ACTION_BATTERY_CHANGED broadcast and removed at once, so a
 * later broadcast needs no handling.
 */
public final class BatteryReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
