/*
 * Schema callback for the scan_result table. c creates the table and two indexes, while a, given a
 * version, changes nothing.
 */
package app.scanresult;

import android.database.sqlite.SQLiteDatabase;

import database.DatabaseHelper;

public final class ScanResultSchema extends DatabaseHelper.SchemaCallback{
    @Override
    public final void a(SQLiteDatabase database, int version) {
    }

    @Override
    public final void c(SQLiteDatabase database) {
        // CREATE TABLE query
        String query = "CREATE TABLE IF NOT EXISTS `scan_result` (_id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT NOT NULL, md5 TEXT DEFAULT NULL UNIQUE, virus_name TEXT DEFAULT NULL, version_code INTEGER DEFAULT 0, scan_score INTEGER DEFAULT -100)";
        database.execSQL(query);
        // CREATE INDEX query
        database.execSQL("CREATE INDEX IF NOT EXISTS scanResultPackageNameIndex ON scan_result (package_name);");
        // CREATE INDEX query
        database.execSQL("CREATE INDEX IF NOT EXISTS scanResultMD5Index ON scan_result (md5);");
    }
}
