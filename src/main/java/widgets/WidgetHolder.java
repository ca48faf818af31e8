/*
 * Immutable reference to one WidgetFunctionActivity, fixed at construction and exposed as a public
 * final field.
 */
package widgets;

import ora.lib.widget.activity.WidgetFunctionActivity;

/** Holds the widget screen whose widget previews a posted refresh redraws. */
public final class WidgetHolder {
    public final WidgetFunctionActivity activity;

    public WidgetHolder(WidgetFunctionActivity activity) {
        this.activity = activity;
    }
}
