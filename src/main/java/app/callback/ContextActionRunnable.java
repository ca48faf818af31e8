/*
 * Runs one of four context-bound jobs, chosen by kind, on whatever thread executes it. Kinds 0 and
 * 1 pass the context to static helpers. Kind 2 measures primary storage and writes the total into
 * StorageUtils' shared static fields, so code reading StorageUtils.cachedTotalSpace sees the new
 * value only after this runs. Every other kind walks WidgetPinHelper's widget class name map with
 * a consumer built from the AppWidgetManager.
 */
package app.callback;

import android.app.usage.StorageStatsManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.storage.StorageManager;

import com.inmobi.media.G9;

import io.bidmachine.SessionManager;

import java.io.IOException;
import java.util.Map;

import app.device.info.StorageUtils;

import widget.WidgetPinConsumer;
import widget.WidgetPinHelper;

public final class ContextActionRunnable implements Runnable {
    public final int kind;
    public final Context context;

    public ContextActionRunnable(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: G9.a(this.context); return;
            case 1: SessionManager.b(this.context); return;
            case 2: {
                Context context = this.context;
                StorageStatsManager storageStatsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
                // UUID_DEFAULT selects the primary internal volume for getTotalBytes.
                String uuid = StorageManager.UUID_DEFAULT;

                try {
                    long totalSpace = storageStatsManager.getTotalBytes(uuid);
                    // A total that is not a whole multiple of 1048576 bytes sets the binary-units
                    // flag and is rescaled; e.g. 68719476736 leaves remainder 0 and is cached as
                    // is, while 64000000000 does not divide evenly and goes through scaleBytes.
                    StorageUtils.useBinaryUnits = totalSpace % 1048576L != 0L;
                    StorageUtils.cachedTotalSpace = StorageUtils.useBinaryUnits ? StorageUtils.scaleBytes(totalSpace) : totalSpace;
                } catch (IOException ioException) {
                    StorageUtils.LOG.error(null, ioException);
                    // When the stats can't be read, the StorageUtils.getTotalSpace result is
                    // cached instead, and useBinaryUnits keeps its previous value.
                    StorageUtils.cachedTotalSpace = StorageUtils.getTotalSpace();
                }

                return;
            }
            default: {
                Context ctx = context;
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(ctx);
                Map widgetClassNameMap = WidgetPinHelper.widgetClassNames;
                WidgetPinConsumer consumer = new WidgetPinConsumer(appWidgetManager, ctx);
                // Each map entry goes to the consumer, which already holds the manager and context
                // it needs.
                widgetClassNameMap.forEach(consumer);
            }
        }
    }
}
