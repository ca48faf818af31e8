/*
 * Database helper for the clipboard store. It registers one table callback and no extras, and
 * ClipboardDao.getDatabase assigns its shared instance.
 */
package app.clipboard;

import android.content.Context;

import database.DatabaseHelper;

public final class ClipboardDatabase extends DatabaseHelper {

    public static ClipboardDatabase instance;

    public ClipboardDatabase(final Context context, final String name, final int version) {
        super(context, name, version);
    }

    @Override
    public final void registerTables() {
        addTable(new ClipboardDbCallback());
    }

    @Override
    public final void registerExtras() {
        /* Do nothing */
    }
}
