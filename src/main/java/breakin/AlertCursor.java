package breakin;

import android.database.Cursor;

import applock.data.BreakInAlertCursorHolder;

/**
 * The break-in alert list's cursor, as the list adapter names it.
 */
public final class AlertCursor extends BreakInAlertCursorHolder {
    public AlertCursor(Cursor cursor) {
        super(cursor);
    }
}
