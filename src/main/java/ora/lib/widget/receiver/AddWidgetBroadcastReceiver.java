/*
 * Turns the launcher's widget-pinned callback into a report of which widget was added.
 */
package ora.lib.widget.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Optional;

import app.analytics.Logger2;
import app.battery.RecordFieldSelector;
import app.taskresult.WidgetAddConsumer;

/**
 * Called back when the launcher has pinned one of the app's widgets; the intent's "type" names
 * the widget, and the success is reported for it.
 */
public final class AddWidgetBroadcastReceiver extends BroadcastReceiver {
    public static final Logger2 LOG = Logger2.create(AddWidgetBroadcastReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent, or a selector that returns null, leaves the Optional empty, so nothing is
        // reported.
        Optional.ofNullable(intent).map(new RecordFieldSelector(3)).ifPresent(new WidgetAddConsumer(1));
    }
}
