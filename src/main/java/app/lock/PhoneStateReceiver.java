/*
 * Tracks phone call transitions from phone-state broadcasts, ignoring any other action. It reads
 * the current state from TelephonyManager and compares it with the last state kept in a static
 * field, which survives across receiver instances. Only ringing and idle are stored and logged.
 */
package app.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import app.analytics.Logger2;

public final class PhoneStateReceiver extends BroadcastReceiver {
    public static final Logger2 logger = Logger2.create(PhoneStateReceiver.class);
    public static int lastCallState = TelephonyManager.CALL_STATE_IDLE;

    @Override
    public final void onReceive(Context context, Intent intent) {
        logger.debug("intent.getAction()=" + intent.getAction());
        if (!TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            logger.error("TelephonyManager is null", null);
        } else {
            int callState = tm.getCallState();
            if (lastCallState == callState) {
                return;
            }
            // Off-hook matches no case, so lastCallState keeps its value: idle, ringing, off-hook
            // and back to idle logs "Incoming call" and then "Call ended".
            switch (callState) {
                case TelephonyManager.CALL_STATE_RINGING:
                    logger.debug("Incoming call");
                    lastCallState = callState;
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    logger.debug("Call ended");
                    lastCallState = callState;
                    break;
            }
        }
    }
}
