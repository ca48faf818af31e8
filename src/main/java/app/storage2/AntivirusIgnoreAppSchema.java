/*
 * Migration that creates the antivirus_ignore_app table, with one timestamped row for each package
 * name.
 */
package app.storage2;

import android.database.sqlite.SQLiteDatabase;

import database.DatabaseHelper;

public final class AntivirusIgnoreAppSchema extends DatabaseHelper.Migration {

	@Override
	public final void createTable(SQLiteDatabase db) {
		// UNIQUE on package_name rejects a second row for the same package.
		db.execSQL("CREATE TABLE IF NOT EXISTS `antivirus_ignore_app` (_id"
				+ " INTEGER PRIMARY KEY AUTOINCREMENT, "

				+ "timestamp INTEGER NOT NULL, "

				+ "package_name TEXT NOT NULL UNIQUE" + ");");
	}

	@Override
	public final void upgrade(SQLiteDatabase db, int newVersion) {

	}
}
