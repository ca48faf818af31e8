/*
 * Migration for the antivirus_pattern table, which stores pattern text together with an upgrade
 * time.
 */
package app.storage2;

import android.database.sqlite.SQLiteDatabase;

import database.DatabaseHelper;

public final class AntivirusPatternSchema extends DatabaseHelper.Migration {

	@Override
	public final void createTable(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS `antivirus_pattern` (_id"
				+ " INTEGER PRIMARY KEY AUTOINCREMENT, "

				+ "upgrade_time INTEGER NOT NULL, "

				+ "pattern TEXT NOT NULL" + ");");
	}

	@Override
	public final void upgrade(SQLiteDatabase db, int newVersion) {

		// Below version 2 this repeats the CREATE TABLE IF NOT EXISTS statement, so an existing
		// table is left untouched and a missing one is created.
		if (newVersion < 2) {
			db.execSQL("CREATE TABLE IF NOT EXISTS `antivirus_pattern` (_id"
					+ " INTEGER PRIMARY KEY AUTOINCREMENT, "

					+ "upgrade_time INTEGER NOT NULL, "

					+ "pattern TEXT NOT NULL" + ");");
		}
	}
}
