/*
 * DatabaseHelper subclass for scan results. Its b hook registers ScanResultSchema, and its d hook
 * does nothing; instance is a static slot for a shared helper.
 */
package app.scanresult;

import android.content.Context;

import database.DatabaseHelper;

public final class ScanDatabaseHelper extends DatabaseHelper {
    public static ScanDatabaseHelper instance;

    public ScanDatabaseHelper(Context context, String name, int version) {
        super(context, name, version);
    }

    @Override
    public final void b() {
        a(new ScanResultSchema());
    }

    @Override
    public final void d() {
    }
}
