/*
 * A DatabaseHelper for the recycle bin that registers RecycleBinDbCallback to build its schema and
 * does no extra work when the database opens.
 */
package app.recyclebin;

import android.content.Context;

import database.DatabaseHelper;

public final class RecycleBinDatabase extends DatabaseHelper {
    public static RecycleBinDatabase instance;

    @Override
    public final void onDatabaseOpened() {
    }

    @Override
    public final void registerCallbacks() {
        addCallback(new RecycleBinDbCallback());
    }

    public RecycleBinDatabase(Context context, String databaseName, int databaseVersion) {
        super(context, databaseName, databaseVersion);
    }
}
