/*
 * Registers a receiver, sets a storage requirement on a job, and asks the launcher to pin a
 * widget.
 */
package app.compat;

import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class ReceiverWidgetHelper {
    public static Intent registerReceiverExported(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // Flag 2 is Context.RECEIVER_EXPORTED. The return is a matching sticky intent, or null.
        return context.registerReceiver(broadcastReceiver, intentFilter, 2);
    }

    public static void setStorageNotLowRequired(JobInfo.Builder builder, boolean required) {
        // When true, the job waits until the device is not low on storage.
        builder.setRequiresStorageNotLow(required);
    }

    public static void requestPinWidget(AppWidgetManager appWidgetManager, ComponentName componentName, PendingIntent pendingIntent) {
        // No extras are passed. The pending intent is sent only if the user confirms the pin, and
        // the boolean result of the request is discarded.
        appWidgetManager.requestPinAppWidget(componentName, null, pendingIntent);
    }
}
