/*
 * Immutable message object carrying a single action string that is set once at construction.
 */
package widget;

/**
 * Posted when a home screen widget of the app is added or removed; action is the widget
 * broadcast's action (android.appwidget.action.APPWIDGET_ENABLED or _DELETED).
 */
public final class WidgetEvent {
    public final String action;

    public WidgetEvent(String action) {
        this.action = action;
    }
}
