/*
 * Click listener that ignores the clicked view and asks the widget screen to request a widget pin,
 * passing a UiActionTask built with 21.
 */
package widgetlistener;

import android.view.View;

import app.mivenix.UiActionTask;

import ora.lib.widget.activity.WidgetFunctionActivity;

/**
 * Click on the battery info widget preview or its add button; {@code kind} 0 asks the launcher to
 * pin the battery info widget.
 */
public final class WidgetClickListener implements View.OnClickListener {
    public final WidgetFunctionActivity activity;
    public final int kind;

    public WidgetClickListener(WidgetFunctionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 and every other kind share one branch, so unknown kinds also start a pin request.
        switch (kind) {
            case 0:
            default:
                activity.requestPinWidget(new UiActionTask(activity, 21));
                return;
        }
    }
}
