/*
 * Builds a clipboard snapshot from the saved clips and the live system clipboard. It reads every
 * row of the clip_content table newest first and checks whether the newest saved clip equals the
 * text now on the clipboard. A match becomes the holder's current entry. Otherwise the live
 * clipboard text becomes a fresh, unsaved current entry and the newest saved clip starts the
 * history list. All older rows follow in timestamp order, and the holder is returned through the
 * Mapper contract as the object ClipboardResultConsumer accepts.
 */
package app.clipboard3;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import app.clipboard.ClipboardDao;
import app.clipboard2.ClipItemHolder;
import clipboard.ClipboardWatcher;
import database.DatabaseHelper;
import dbcursor.ClipCursor;
import util.function.Mapper;
import ora.lib.clipboardmanager.model.ClipContent;
import ora.lib.clipboardmanager.ui.presenter.ClipboardManagerPresenter;

public final class ClipboardLoader implements Mapper {
    public final ClipboardManagerPresenter presenter;

    public ClipboardLoader(ClipboardManagerPresenter clipboardManagerPresenter) {
        this.presenter = clipboardManagerPresenter;
    }

    @Override // functions.Mapper
    public final Object apply(Object obj) throws Exception {
        ClipboardWatcher clipboardWatcher = this.presenter.clipboardHelper;
        clipboardWatcher.getClass();
        ClipItemHolder clipItemHolder = new ClipItemHolder();
        Context appContext = clipboardWatcher.appContext;
        // Rows are sorted by timestamp descending, so the first row is the newest clip and the
        // history list keeps this order.
        Cursor query = ((DatabaseHelper) new ClipboardDao(appContext).dbHelper).getReadableDatabase()
                .query("clip_content", null, null, null, null, null, "timestamp DESC");
        try (ClipCursor clipCursor = new ClipCursor(query)) {
            // On an empty table the holder comes back with no text, no current clip and an empty
            // list.
            if (clipCursor.moveToFirst()) {
                long rowId = clipCursor.getRowId();
                int i = clipCursor.timestampColumn;
                Cursor cursor = clipCursor.cursor;
                long timestamp = cursor.getLong(i);
                String itemText = cursor.getString(clipCursor.textColumn);
                ClipContent clipContent = new ClipContent(rowId, timestamp, itemText);
                String primaryClipText;
                // The saved clip counts as current only if both texts are non-empty and equal. For
                // example, saved "abc" with clipboard "abc" takes this branch, while saved "abc"
                // with an empty clipboard goes to the else branch.
                if (!TextUtils.isEmpty(itemText) && !TextUtils.isEmpty(primaryClipText = clipboardWatcher.getPrimaryClipText())
                        && primaryClipText.equals(itemText)) {
                    clipItemHolder.text = itemText;
                    clipItemHolder.clipContent = clipContent;
                } else {
                    String currentText = clipItemHolder.text = clipboardWatcher.getPrimaryClipText();
                    // This entry uses the two-argument constructor with the current time, so it
                    // has no table row id; it stands for clipboard text that is not stored yet.
                    clipItemHolder.clipContent = new ClipContent(System.currentTimeMillis(), currentText);
                    clipItemHolder.items.add(clipContent);
                }
                // Every remaining row is a history entry, appended after the newest row when that
                // row was not current.
                while (clipCursor.moveToNext()) {
                    long rowId2 = clipCursor.getRowId();
                    int i2 = clipCursor.timestampColumn;
                    Cursor cursor2 = clipCursor.cursor;
                    ClipContent clipContent2 = new ClipContent(rowId2, cursor2.getLong(i2), cursor2.getString(clipCursor.textColumn));
                    clipItemHolder.items.add(clipContent2);
                }
            }
        }
        // The cursor has already been closed by try-with-resources at this point.
        return clipItemHolder;
    }
}
