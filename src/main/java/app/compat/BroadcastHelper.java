/*
 * Static wrappers for receiver registration, a view focus setting and bitmap decode options. Two
 * of the registrations pass raw framework flag values instead of named constants.
 */
package app.compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.view.View;

import com.bytedance.sdk.openadsdk.oem.IPMiBroadcastReceiver;

public final class BroadcastHelper {

    public static Intent registerBroadcastWithFlags(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // Flag 4 is Context.RECEIVER_NOT_EXPORTED, so only this app and the system can deliver to
        // the receiver. The return is the matching sticky intent, or null.
        return context.registerReceiver(broadcastReceiver, intentFilter, 4);
    }

    public static IBinder getBinderFromCompat(androidx.core.app.m_2.e_2 engine) {
        return engine.getBinder();
    }

    public static void setFocusableFlag(int focusable, View view) {
        // The int form takes View.FOCUSABLE, NOT_FOCUSABLE or FOCUSABLE_AUTO rather than a
        // boolean.
        view.setFocusable(focusable);
    }

    public static void registerOemReceiver(Context context, IPMiBroadcastReceiver iPMiBroadcastReceiver, IntentFilter intentFilter) {
        // Flag 2 is Context.RECEIVER_EXPORTED, so other apps may also send to this receiver.
        context.registerReceiver(iPMiBroadcastReceiver, intentFilter, 2);
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }
}
