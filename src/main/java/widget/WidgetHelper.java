/*
 * Static helper that requests a widget pin through AppWidgetManager, returning false before
 * Android O or where the launcher cannot pin.
 */
package widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

/** Asks the launcher to pin one of the app's home-screen widgets. */
public final class WidgetHelper {
    private WidgetHelper() {}

    /** tag names the widget in logs and analytics; false when the launcher cannot pin widgets. */
    public static boolean requestPinWidget(Context context, Class<?> providerClass, String tag) {
        // isRequestPinAppWidgetSupported and requestPinAppWidget exist only from API 26, so older
        // devices return before calling them.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false;
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (manager == null || !manager.isRequestPinAppWidgetSupported()) return false;
        // true means the launcher accepted the request and will show its prompt; the user can
        // still decline it.
        return manager.requestPinAppWidget(new ComponentName(context, providerClass), null, null);
    }
}
