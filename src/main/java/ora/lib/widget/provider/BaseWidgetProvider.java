/*
 * Holds what the app's home screen widgets share. Subclasses draw their widget in onUpdate. This
 * base forwards the enable and delete broadcasts as a WidgetEvent on the default EventBus, and
 * jumpIntent builds the tap action that each subclass puts on its root view.
 */
package ora.lib.widget.provider;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

import java.util.Random;

import widget.WidgetEvent;

/**
 * Shared part of the app's home screen widgets: tells the widget screen when a widget is added or
 * removed, and opens the app at a feature when a widget is tapped.
 */
public abstract class BaseWidgetProvider extends AppWidgetProvider {

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // A null intent yields a null action, which matches neither constant below.
        String action = intent == null ? null : intent.getAction();
        // ENABLED arrives when the first widget of a provider is placed and DELETED for each
        // widget removed; the event carries the action string so its receivers can tell the two
        // apart.
        if (AppWidgetManager.ACTION_APPWIDGET_ENABLED.equals(action)
                || AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action)) {
            EventBus.getDefault().post(new WidgetEvent(action));
        }
    }

    /** Opens the app's start screen, which jumps on to the feature, as the widget's tap. */
    public static PendingIntent jumpIntent(Context context, String feature, String widgetType) {
        // Falls back to a bare intent limited to this package when there is no launch activity.
        // The action and the extras tell the start screen which feature to open and where the tap
        // came from.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent();
            intent.setPackage(context.getPackageName());
        }
        intent.setAction("jump_feature");
        intent.putExtra("from_ui", "Widget");
        intent.putExtra("to_feature", feature);
        Bundle params = new Bundle();
        params.putString("widget_type", widgetType);
        intent.putExtra("params", params);
        // NEW_TASK is set because the activity is started from outside any task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // PendingIntents are matched by request code and intent, ignoring extras. A random code
        // makes each call a new PendingIntent, so one widget's feature extras are not swapped for
        // another's; two equal random values could still collide.
        return PendingIntent.getActivity(context, new Random().nextInt(), intent, PendingIntent.FLAG_IMMUTABLE);
    }
}
