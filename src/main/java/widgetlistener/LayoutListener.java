/*
 * One-shot layout listener: on the first global layout it unregisters itself from the estimated
 * battery widget's observer and redraws the widget previews.
 */
package widgetlistener;

import android.view.ViewTreeObserver;

import ora.lib.widget.activity.WidgetFunctionActivity;

/**
 * Draws the widget previews once, after the first layout has given them their sizes.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final WidgetFunctionActivity activity;

    public LayoutListener(WidgetFunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        // Removing the listener first makes this run once; otherwise every later layout pass would
        // redraw the previews again.
        activity.estimatedBatteryWidget.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activity.refreshWidgets();
    }
}
