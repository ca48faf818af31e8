/*
 * Redraws every estimated battery widget from BatteryMonitor. The percent, the charging tip and
 * the time are worked out once, then set on a fresh RemoteViews for each id, together with a tap
 * that opens battery info.
 */
package ora.lib.widget.provider;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.widget.RemoteViews;

import java.util.Locale;

import app.battery.BatteryMonitor;

import phone.clean.master.battery.antivirus.ora.R;

/**
 * Estimated battery widget: the battery percent, whether it is charging, and the time until full
 * or until empty.
 */
public class EstimatedBatteryWidgetProvider extends BaseWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        BatteryMonitor monitor = BatteryMonitor.getInstance(context);
        boolean charging = monitor.isCharging();
        // While charging, the time comes from getRandomizedChargeTime; otherwise it is the
        // monitor's drain time. Both are in milliseconds.
        long remaining = charging ? monitor.getRandomizedChargeTime() : monitor.drainTimeMillis;
        // Splits milliseconds into hours and leftover minutes: 5,430,000 ms gives 1 h and 30 m,
        // shown as "01 h  30 m". Locale.US keeps the digits ASCII, and 100 hours or more simply
        // print with more digits.
        String time = String.format(Locale.US, "%02d h  %02d m", remaining / 3600000L, remaining % 3600000L / 60000L);
        String tip = context.getString(charging ? R.string.keep_text_tip_charging : R.string.keep_text_tip_not_charging);
        // The cast drops the fraction, so 87.9 shows as "87%".
        String percent = ((int) monitor.getBatteryPercent()) + "%";
        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.keep_widget_estimated_battery);
            views.setTextViewText(R.id.tv_percent, percent);
            views.setTextViewText(R.id.tv_tip, tip);
            views.setTextViewText(R.id.tv_time, time);
            views.setOnClickPendingIntent(R.id.v_root, jumpIntent(context, "battery_info", "BatteryEstimation"));
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
}
