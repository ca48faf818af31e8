/*
 * Holds the name-to-provider table of the app's widgets and two static operations: requesting a
 * pin for a provider, and broadcasting an update to every existing instance of a provider. Pin
 * requests write their outcome to LOG. Updates go out as an explicit ACTION_APPWIDGET_UPDATE
 * broadcast addressed to the provider. Both operations take the provider class, so the
 * ComponentName names that exact receiver.
 */
package widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import app.analytics.Logger2;
import ora.lib.widget.provider.BatteryCurrentWidgetProvider;
import ora.lib.widget.provider.BatteryInfoWidgetProvider;
import ora.lib.widget.provider.EstimatedBatteryWidgetProvider;
import ora.lib.widget.provider.StorageUsageWidgetProvider;

/**
 * Asks the launcher to pin one of the app's home-screen widgets, and asks the pinned widgets of
 * a provider to redraw.
 */
public final class WidgetPinHelper {
    public static final Logger2 LOG = Logger2.create(WidgetPinHelper.class);

    /** The app's home-screen widgets, by name, with their providers. */
    public static final Map<String, Class<?>> widgetClassNames;

    static {
        // LinkedHashMap keeps insertion order, so iterating the map lists the widgets in the order
        // written here; the wrapper below makes the published map read-only.
        Map<String, Class<?>> map = new LinkedHashMap<>();
        map.put("BatteryInfoWidget", BatteryInfoWidgetProvider.class);
        map.put("EstimatedBatteryWidget", EstimatedBatteryWidgetProvider.class);
        map.put("BatteryCurrentWidget", BatteryCurrentWidgetProvider.class);
        map.put("StorageUsageWidget", StorageUsageWidgetProvider.class);
        widgetClassNames = Collections.unmodifiableMap(map);
    }

    /** Asks the launcher to pin the provider's widget (API 26 and up); false when it cannot. */
    public static boolean requestPinWidget(Context context, Class<?> providerClass, String widgetName) {
        // The pin API starts at API 26, so earlier versions return false without logging.
        if (Build.VERSION.SDK_INT < 26) {
            return false;
        }
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (manager == null || !manager.isRequestPinAppWidgetSupported()) {
            // A launcher without pin support is reported both through the false return and through
            // a debug log naming the widget.
            LOG.debug("Pinning widgets is not supported, widget: " + widgetName);
            return false;
        }
        LOG.debug("Request to pin widget: " + widgetName);
        // true only means the request reached the launcher; whether the user confirms is not known
        // here.
        return manager.requestPinAppWidget(new ComponentName(context, providerClass), null, null);
    }

    /** Sends the provider an update for every widget of it that is pinned. */
    public static void updatePinnedWidget(Context context, Class<?> providerClass) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (manager == null) {
            return;
        }
        // These are the ids of every instance of this provider currently placed on a home screen.
        int[] ids = manager.getAppWidgetIds(new ComponentName(context, providerClass));
        // With nothing placed, no broadcast is sent, so the provider is not woken for zero
        // widgets.
        if (ids == null || ids.length == 0) {
            return;
        }
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        // setClass makes the broadcast explicit, so only this provider receives it rather than
        // every widget receiver.
        intent.setClass(context, providerClass);
        // The id array tells the provider which of its instances to redraw.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        context.sendBroadcast(intent);
    }
}
