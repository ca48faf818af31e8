/*
 * View contract for showing, swapping or positioning a cursor, for a no-data state, and for
 * supplying a context.
 */
package app.presenter;

import android.content.Context;
import android.database.Cursor;

import mvp.BaseView;

public interface CursorView extends BaseView {
    void showCursor(Cursor cursor);

    void showNoData();

    void swapCursor(Cursor cursor);

    void showCursorAt(Cursor cursor, int position);

    Context getContext();
}
