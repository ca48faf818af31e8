/*
 * Loads stored junk notifications from the shared notification-clean database, newest first and at
 * most 500, and turns each row into a JunkNotificationInfo. The cursor is closed on both the
 * normal path and the failing path.
 */
package dz;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import app.analytics.Logger2;
import ora.lib.telsara.model.JunkNotificationInfo;
import database.DatabaseHelper;
import app.virusscan.AntivirusComponent;

public final class NotificationManageDao extends AntivirusComponent {
    public static final Logger2 logger = Logger2.create(NotificationManageDao.class);

    public NotificationManageDao(Context context) {
        super(context, NotificationConfigDatabase.getInstance(context));
    }

    public final ArrayList loadJunkNotifications() {
        SQLiteDatabase readableDatabase = ((DatabaseHelper) this.helper).getReadableDatabase();
        
        ArrayList arrayList = new ArrayList();
        
        // The null projection selects every column. Because the rows are ordered by time DESC
        // before the "500" limit applies, the newest rows are kept: with 700 rows stored, the
        // oldest 200 are left out.
        Cursor queryInternal = readableDatabase.query(
                "notification_manage", 
                null,  
                null, 
                null, 
                null, 
                null,   
                "time DESC", 
                "500");
        if (queryInternal != null) {
            try {
                if (queryInternal.moveToFirst()) {
                    // Column positions are resolved once, before the loop. A missing column makes
                    // getColumnIndexOrThrow throw, and the catch below closes the cursor when it
                    // does.
                    int columnIndexOrThrow = queryInternal.getColumnIndexOrThrow("pkg");
                    int columnIndexOrThrow2 = queryInternal.getColumnIndexOrThrow("title");
                    int columnIndexOrThrow3 = queryInternal.getColumnIndexOrThrow("des");
                    int columnIndexOrThrow4 = queryInternal.getColumnIndexOrThrow("notification_id");
                    int columnIndexOrThrow5 = queryInternal.getColumnIndexOrThrow("have_bmp");
                    int columnIndexOrThrow6 = queryInternal.getColumnIndexOrThrow("bmp_h");
                    int columnIndexOrThrow7 = queryInternal.getColumnIndexOrThrow("bmp_w");
                    int columnIndexOrThrow8 = queryInternal.getColumnIndexOrThrow("time");
                    do {
                        // Columns map onto fields as follows: notification_id to type, des to
                        // label, title to category, bmp_w to count and bmp_h to flags.
                        JunkNotificationInfo junkNotificationInfo = new JunkNotificationInfo(queryInternal.getString(columnIndexOrThrow));
                        junkNotificationInfo.type = queryInternal.getInt(columnIndexOrThrow4);
                        junkNotificationInfo.label = queryInternal.getString(columnIndexOrThrow3);
                        junkNotificationInfo.category = queryInternal.getString(columnIndexOrThrow2);
                        junkNotificationInfo.timestamp = queryInternal.getLong(columnIndexOrThrow8);
                        // have_bmp becomes enabled, which is true for any nonzero value, such as
                        // 1.
                        junkNotificationInfo.enabled = queryInternal.getInt(columnIndexOrThrow5) != 0;
                        junkNotificationInfo.count = queryInternal.getInt(columnIndexOrThrow7);
                        junkNotificationInfo.flags = queryInternal.getInt(columnIndexOrThrow6);
                        
                        arrayList.add(junkNotificationInfo);
                    } while (queryInternal.moveToNext());
                }
            } catch (Throwable th) {
                // The cursor is closed before the original exception is rethrown, and any error
                // from close is attached to it as suppressed.
                try {
                    queryInternal.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
                throw th;
            }
        }
        // This closes the cursor on the success path; a null cursor yields an empty list.
        if (queryInternal != null) {
            queryInternal.close();
        }
        return arrayList;
    }
}
