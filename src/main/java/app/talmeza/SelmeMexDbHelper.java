/*
 * Database helper whose creation step registers the game_assistant_app table. Opening the database
 * adds no further work.
 */
package app.talmeza;

import android.content.Context;

import database.DatabaseHelper;

/**
 * Single shared instance, created through SelmeMexDbHelperFactory.
 */
public final class SelmeMexDbHelper extends DatabaseHelper {

    /**
     * Filled lazily by the factory, under a lock on this class.
     */
    public static volatile SelmeMexDbHelper instance;

    public SelmeMexDbHelper(Context context, String name, int version) {
        super(context, name, version);
    }

    @Override
    public void onCreateDb() {
        addTable(new SelmeMexDbCallback());
    }

    @Override
    public void onOpenDb() {
    }
}
