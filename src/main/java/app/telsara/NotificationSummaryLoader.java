/*
 * Builds a NotificationSummary from the notification_manage table: the newest stored entries, the
 * total number of stored junk notifications, and small icons for the listed apps. Rows are read
 * through a NotificationManageDao created on the listener service, and the cursor is closed before
 * any icon loads. Each icon is fetched synchronously with Glide, so the call blocks until every
 * load finishes or fails.
 */
package app.telsara;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.service.notification.NotificationListenerService;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import app.analytics.Logger2;
import database.DatabaseHelper;
import dz.NotificationManageDao;
import summary.NotificationSummary;

import ads.util.AdUtils;
import ora.lib.telsara.model.JunkNotificationInfo;
import sortkey.PackageSortKey;

public final class NotificationSummaryLoader {
    public static final Logger2 LOG = Logger2.forClass(NotificationSummaryLoader.class);

    public static NotificationSummary getNotificationsSummary(NotificationListenerService notificationListenerService) {
        Logger2 logger2 = LOG;
        logger2.debug("==> getNotificationsSummary");
        NotificationManageDao notificationManageDao = new NotificationManageDao(notificationListenerService);
        SQLiteDatabase readableDatabase = ((DatabaseHelper) notificationManageDao.databaseHelper).getReadableDatabase();
        ArrayList<JunkNotificationInfo> arrayList = new ArrayList<>();
        // Grouping by pkg with newest-first order and a limit of 4 yields at most four rows, one
        // per package, so the summary lists up to four apps rather than four notifications.
        Cursor query = readableDatabase.query("notification_manage", null, null, null, "pkg", null, "time DESC", "4");
        if (query != null) {
            try {
                if (query.moveToFirst()) {
                    int columnIndexOrThrow = query.getColumnIndexOrThrow("pkg");
                    int columnIndexOrThrow2 = query.getColumnIndexOrThrow("title");
                    int columnIndexOrThrow3 = query.getColumnIndexOrThrow("des");
                    int columnIndexOrThrow4 = query.getColumnIndexOrThrow("notification_id");
                    int columnIndexOrThrow5 = query.getColumnIndexOrThrow("have_bmp");
                    int columnIndexOrThrow6 = query.getColumnIndexOrThrow("bmp_h");
                    int columnIndexOrThrow7 = query.getColumnIndexOrThrow("bmp_w");
                    int columnIndexOrThrow8 = query.getColumnIndexOrThrow("time");
                    // Column mapping: notification_id goes to type, des to label, title to
                    // category, have_bmp to enabled, bmp_w to count and bmp_h to flags;
                    // TelsaRaManager.storeJunkNotification writes with the same mapping.
                    do {
                        JunkNotificationInfo info = new JunkNotificationInfo(query.getString(columnIndexOrThrow));
                        info.type = query.getInt(columnIndexOrThrow4);
                        info.label = query.getString(columnIndexOrThrow3);
                        info.category = query.getString(columnIndexOrThrow2);
                        info.timestamp = query.getLong(columnIndexOrThrow8);
                        info.enabled = query.getInt(columnIndexOrThrow5) != 0;
                        info.count = query.getInt(columnIndexOrThrow7);
                        info.flags = query.getInt(columnIndexOrThrow6);
                        arrayList.add(info);
                    } while (query.moveToNext());
                }
            } catch (Throwable th) {
                try {
                    query.close();
                } catch (Throwable suppressed) {
                    th.addSuppressed(suppressed);
                }
                throw th;
            }
        }
        if (query != null) {
            query.close();
        }
        // This count comes from a separate load of all junk notifications, so it can exceed the
        // four or fewer listed entries.
        ArrayList allInfos = notificationManageDao.loadJunkNotifications();
        logger2.debug("==> getIcons");
        ArrayList<Bitmap> icons = new ArrayList<>();
        if (!AdUtils.isEmptyCollection(arrayList)) {
            for (JunkNotificationInfo info : arrayList) {
                String str = info.packageName;
                Bitmap bitmap = null;
                if (!TextUtils.isEmpty(str)) {
                    try {
                        // Each package name is wrapped in a PackageSortKey as the Glide model and
                        // requested at 50 by 50 pixels; get() blocks this thread until the bitmap
                        // is ready or the load fails.
                        RequestBuilder<Bitmap> requestBuilder = Glide.with(notificationListenerService).asBitmap().load(new PackageSortKey(str));
                        FutureTarget<Bitmap> futureTarget = requestBuilder.submit(50, 50);
                        bitmap = (Bitmap) futureTarget.get();
                    } catch (InterruptedException | ExecutionException e) {
                        // Interruption or a failed load is only logged; that app gets no icon and
                        // the loop moves on to the next entry.
                        logger2.error(null, e);
                    }
                }
                // Entries with an empty package name or no bitmap add nothing, so icons can be
                // shorter than the entry list and their positions need not line up with it.
                if (bitmap != null) {
                    icons.add(bitmap);
                }
            }
        }
        return new NotificationSummary(arrayList, allInfos.size(), icons);
    }
}
