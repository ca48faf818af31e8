/*
 * Database helper for the recycle bin: its schema comes from the single RecycleBinMigration
 * registered here, and onPrepare does nothing.
 */
package screenshot.db;

import android.content.Context;

import database.DatabaseHelper;

public final class RecycleBinDbHelper extends DatabaseHelper {
    public static volatile RecycleBinDbHelper sInstance;

    public RecycleBinDbHelper(Context context, String s, int i) {
        super(context, s, i);
    }

    @Override
    public final void onPrepare() {

    }

    @Override
    public final void registerMigrations() {
        addMigration(new RecycleBinMigration());
    }
}
