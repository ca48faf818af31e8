/*
 * Redraws every storage usage widget from a StatFs read of the data partition. It computes the
 * used bytes and the used share in whole percent, then sets the bar, the size text and a tap that
 * opens junk cleaning on each widget id.
 */
package ora.lib.widget.provider;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.widget.RemoteViews;

import phone.clean.master.battery.antivirus.ora.R;

/**
 * Storage usage widget: the used share of internal storage; a tap opens junk cleaning.
 */
public class StorageUsageWidgetProvider extends BaseWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long total = statFs.getTotalBytes();
        long used = total - statFs.getAvailableBytes();
        // The multiplication is done in long before dividing, so large byte counts do not
        // overflow: 48 GB used of 64 GB gives 75. A total of 0 shows 0 instead of dividing by
        // zero.
        int percent = total > 0 ? (int) (used * 100 / total) : 0;
        String text = Formatter.formatShortFileSize(context, used) + " / " + Formatter.formatShortFileSize(context, total);
        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.keep_widget_storage_usage);
            // The last argument false keeps the bar determinate, so it shows the percent against a
            // maximum of 100.
            views.setProgressBar(R.id.pb_storage, 100, percent, false);
            views.setTextViewText(R.id.tv_storage, text);
            views.setOnClickPendingIntent(R.id.v_root, jumpIntent(context, "junk_clean", "StorageUsage"));
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
}
