/*
 * Redraws every instance of the battery current widget from the samples in BatteryHistory. The
 * latest sample becomes the mA text. When there are at least two samples, a CurrentChartView is
 * drawn off screen into a bitmap, and that one bitmap is shared by all widget ids.
 */
package ora.lib.widget.provider;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.RemoteViews;

import java.util.List;

import app.foreground.DimensionUtils;
import battery.BatteryHistory;
import chart.CurrentChartView;

import phone.clean.master.battery.antivirus.ora.R;

/**
 * Battery current widget: the latest current in mA and a chart of the recorded currents.
 */
public class BatteryCurrentWidgetProvider extends BaseWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        List<Float> samples = BatteryHistory.getInstance().getHistory(0);
        // The last sample is taken as the current; with no history the widget shows 0 mA.
        float current = samples == null || samples.isEmpty() ? 0f : samples.get(samples.size() - 1);
        Bitmap chart = null;
        // A single sample draws no chart, so the image view keeps what the layout or the previous
        // update gave it.
        if (samples != null && samples.size() > 1) {
            int width = DimensionUtils.dpToPx(110.0f);
            int height = DimensionUtils.dpToPx(40.0f);
            // ARGB_4444 uses 2 bytes per pixel; at density 3 the 330 × 120 px bitmap takes about
            // 79 KB.
            chart = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            // The chart view is never attached to a window; setSize and draw render it straight
            // into the bitmap's canvas.
            CurrentChartView chartView = new CurrentChartView(context);
            chartView.setSize(width, height);
            chartView.setData(samples);
            chartView.draw(new Canvas(chart));
        }
        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.keep_widget_battery_current);
            // The cast truncates toward zero, so −123.7 shows as "-123 mA".
            views.setTextViewText(R.id.tv_current_value, ((int) current) + " mA");
            if (chart != null) {
                views.setImageViewBitmap(R.id.iv_chart, chart);
            }
            views.setOnClickPendingIntent(R.id.v_root, jumpIntent(context, "battery_info", "BatteryCurrent"));
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
}
