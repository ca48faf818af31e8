/*
 * Hands the drawing of each battery info widget id to its own WidgetUpdateTask on
 * ThreadPools.highPriorityPool, so onUpdate returns before any widget is redrawn.
 */
package ora.lib.widget.provider;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import app.analytics.ThreadPools;
import app.battery.widget.WidgetUpdateTask;

/**
 * Battery info widget: level, time left and current, drawn by WidgetUpdateTask off the main
 * thread, since it loads the battery icon synchronously.
 */
public class BatteryInfoWidgetProvider extends BaseWidgetProvider {
    public static final int defaultValue = 0;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The application context is passed, so tasks that run after this broadcast has ended do
        // not hold the context it was delivered with.
        Context appContext = context.getApplicationContext();
        for (int appWidgetId : appWidgetIds) {
            ThreadPools.highPriorityPool.execute(new WidgetUpdateTask(appWidgetManager, appWidgetId, appContext, 2));
        }
    }
}
