/*
 * A lazily created singleton using double-checked locking; volatile makes the finished instance
 * visible to other threads.
 */
package provider;

import android.content.Context;

import database.SimplifiedAppDatabase;
import storage.SimplifiedAppOpenHelper;

/**
 * Hands out the scan client's app database, one per process.
 */
public final class DatabaseProvider {
    private static volatile DatabaseProvider instance;

    public final Object appDatabase;

    private DatabaseProvider(Context context) {
        // The application context is taken, so the static instance holds no activity.
        this.appDatabase = new SimplifiedAppDatabase(new SimplifiedAppOpenHelper(context.getApplicationContext()));
    }

    public static DatabaseProvider getInstance(Context context) {
        // Only the first caller's context is used; contexts passed later are ignored.
        if (instance == null) {
            synchronized (DatabaseProvider.class) {
                if (instance == null) {
                    instance = new DatabaseProvider(context);
                }
            }
        }
        return instance;
    }
}
