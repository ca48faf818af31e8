/*
 * Lazily creates one shared helper for notification_clean.db at version 1; on creation it
 * registers the intercept-configuration table and the stored-notification table.
 */
package dz;

import android.content.Context;

import database.DatabaseHelper;

public final class NotificationConfigDatabase extends DatabaseHelper {
    public static volatile NotificationConfigDatabase instance;

    public static NotificationConfigDatabase getInstance(Context context) {
        // The volatile field lets this unlocked check see a fully built instance. The second check
        // inside the lock stops two threads from each building one. Later calls ignore their
        // context argument.
        if (instance == null) {
            synchronized (NotificationConfigDatabase.class) {
                if (instance == null) {
                    instance = new NotificationConfigDatabase(context, "notification_clean.db", 1);
                }
            }
        }
        return instance;
    }

    public NotificationConfigDatabase(Context context, String str, int i) {
        super(context, str, i);
    }

    @Override
    public final void onCreate() {
        addTable(new AppConfigTableMigration());
        addTable(new JunkNotificationTableMigration());
    }

    @Override
    public final void onOpen() {
    }
}
