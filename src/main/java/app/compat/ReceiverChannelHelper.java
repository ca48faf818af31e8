/*
 * Looks up and creates notification channels, builds audio focus requests and an in-memory dex
 * class loader, registers receivers, and sets a view's autofill flag. All but one of the
 * registrations pass RECEIVER_NOT_EXPORTED; the toolbar one passes RECEIVER_EXPORTED.
 */
package app.compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioFocusRequest;
import android.view.View;

import dalvik.system.InMemoryDexClassLoader;

import java.nio.ByteBuffer;

import ora.lib.toolbar.service.ToolbarService;

public final class ReceiverChannelHelper {

    public static NotificationChannel findFallbackChannel(NotificationManager notificationManager) {
        // Returns null if no channel with that id exists.
        return notificationManager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static NotificationChannel createCleanChannel(String name) {
        // IMPORTANCE_DEFAULT plays a sound but does not peek.
        return new NotificationChannel("notification_clean", name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static AudioFocusRequest.Builder createFocusRequestBuilderFrom(AudioFocusRequest audioFocusRequest) {
        // Starts from an existing request's settings, so a variant differing in a few fields can
        // be built.
        return new AudioFocusRequest.Builder(audioFocusRequest);
    }

    public static InMemoryDexClassLoader createInMemoryDexLoader(ByteBuffer byteBuffer, ClassLoader classLoader) {
        // Defines classes from the dex bytes in the buffer. classLoader is the parent, so it is
        // asked first under the usual delegation.
        return new InMemoryDexClassLoader(byteBuffer, classLoader);
    }

    public static void registerNotExportedReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // Only this app can deliver to it.
        context.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerAnalyticsReceiver(Context context, analytics.AnalyticsReceiver analyticsReceiver, IntentFilter intentFilter) {
        // Not exported, so broadcasts from other apps are not delivered here.
        context.registerReceiver(analyticsReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void setImportantForAutofillNo(View view) {
        // Excludes only this view; its children can still take part in autofill.
        view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
    }

    /**
     * Unlike the other registrations in this class, RECEIVER_EXPORTED lets other apps send to this
     * receiver.
     */
    public static void registerToolbarReceiver(ToolbarService toolbarService, ToolbarService.NotificationDeletedReceiver notificationDeletedReceiver, IntentFilter intentFilter) {
        // Registers on the service's context.
        toolbarService.registerReceiver(notificationDeletedReceiver, intentFilter, Context.RECEIVER_EXPORTED);
    }
}
