/*
 * SQLite helper for common.db whose onCreate registers PackageNameDatabaseCallback, which creates
 * the package_to_name table; opening adds nothing.
 */
package app.packagename;

import android.content.Context;

import database.DatabaseHelper;

public final class PackageNameDatabase extends DatabaseHelper {
    public static PackageNameDatabase instance;

    public PackageNameDatabase(Context context, String databaseName, int version) {
        super(context, databaseName, version);
    }

    @Override
    public final void onCreate() {
        this.addCallback(new PackageNameDatabaseCallback());
    }

    @Override
    public final void onOpen() {

    }
}
