/*
 * Implements five unrelated callback interfaces on one class. Each method casts the shared target
 * to the type it expects, so an instance only works for the callback that matches its target.
 * onDone and onTitleButtonClick drive screen navigation. accept forwards video-compression
 * progress to a Messenger, apply builds recycle-bin photo groups from the database, and onResult
 * schedules a retry when the toolbar service fails to start. Only onTitleButtonClick reads type;
 * the other methods ignore it.
 */
package alvavel;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Messenger;
import android.util.SparseArray;
import android.view.View;

import action.ActionCallbacks;

import logging.Logger;

import app.storage2.RecycleBinDao;

import com.welvelix.common.ui.view.TitleBar;

import database.DatabaseHelper;

import io.reactivex.functions.Function;

import util.function.Consumer2;

import java.util.ArrayList;
import java.util.List;

import ora.lib.main.ui.activity.AppLicenseUpgradeActivity;
import ora.lib.alvavel.model.RecycleBinPhoto;
import ora.lib.alvavel.ui.activity.AlvaVelMainActivity;
import ora.lib.alvavel.ui.activity.AlvaVelRecycleBinActivity;
import ora.lib.alvavel.ui.presenter.PhotoRecycleBinPresenter;
import ora.lib.swipeclean.ui.activity.SwipeCleanCompletedActivity;
import ora.lib.toolbar.receiver.RetryStartToolbarReceiver;
import ora.lib.videocompress.service.VideoCompressService;

import phone.master.ui.activity.MainActivity;


import model.PhotoGroupData;

import alvavel.scan.RecycleBinPhotoDeleter;

import app.foreground.ServiceStarter;

import toolbar.AppContextWrapper;

import util.CollectionUtils;

public final class AlvaVelCallbacks
        implements TitleBar.TitleButtonClickListener, Function, ActionCallbacks.Callback, ServiceStarter.ResultCallback, Consumer2 {
    /**
     * Every callback casts this without a check, so a target of the wrong class fails with
     * ClassCastException only when that callback runs.
     */
    public final Object target;
    public final int type;

    public AlvaVelCallbacks(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    /**
     * Delegates to the swipe-clean completed screen's own back handling.
     */
    @Override
    public final void onDone() {
        ((SwipeCleanCompletedActivity) this.target).onBackClicked();
    }

    /**
     * Passes the value as an Integer progress through the target Messenger; a non-Integer value
     * throws ClassCastException.
     */
    @Override
    public final void accept(Object obj) {
        int i = VideoCompressService.CompressHandler.defaultCode;
        VideoCompressService.sendProgress((Messenger) this.target, (Integer) obj);
    }

    // Groups the recycle-bin photos deleted in the last 7 days by the days left before removal
    @Override
    public final Object apply(Object obj) {
        RecycleBinPhotoDeleter deleter = ((PhotoRecycleBinPresenter) this.target).photoStore;
        deleter.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        SparseArray<List<RecycleBinPhoto>> photosByDaysLeft = new SparseArray<>();
        RecycleBinDao dbHelper = deleter.dbHelper;
        dbHelper.getClass();
        ArrayList<RecycleBinPhoto> photos = new ArrayList<>();
        String[] selectionArgs = new String[2];
        long queryTime = System.currentTimeMillis();
        SQLiteDatabase readableDatabase = ((DatabaseHelper) dbHelper.openHelper).getReadableDatabase();
        // The query window is [now − 7 days, now) in epoch milliseconds, at 86400000 ms per day,
        // with an inclusive lower bound and an exclusive upper bound.
        selectionArgs[0] = String.valueOf(queryTime - 7 * 86400000L);
        selectionArgs[1] = String.valueOf(queryTime);
        Cursor cursor = readableDatabase.query("photo_recycle_bin", null, "deleted_time >= ? AND deleted_time < ?", selectionArgs,
                null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        photos.add(RecycleBinDao.recycleBinPhotoFromCursor(cursor));
                    } while (cursor.moveToNext());
                }
            } catch (Throwable e) {
                // On a read failure the cursor is closed before the error is rethrown, with any
                // close failure attached as suppressed. On success it is closed after the loop.
                try {
                    cursor.close();
                } catch (Throwable closeError) {
                    e.addSuppressed(closeError);
                }
                throw e;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        for (RecycleBinPhoto photo : photos) {
            // Whole days elapsed are truncated. A photo deleted 2.5 days ago gives 7 − 2 = 5 days
            // left, and one deleted 6.9 days ago gives 1. An age of a full 7 days gives 0 and is
            // dropped by the check below.
            int daysLeft = 7 - (int) ((currentTimeMillis - photo.deletedTime) / 86400000L);
            if (daysLeft > 0) {
                List<RecycleBinPhoto> dayPhotos = photosByDaysLeft.get(daysLeft);
                if (dayPhotos == null) {
                    dayPhotos = new ArrayList<>();
                    photosByDaysLeft.put(daysLeft, dayPhotos);
                }
                dayPhotos.add(photo);
            }
        }
        ArrayList<PhotoGroupData> groups = new ArrayList<>();
        // Groups come out in ascending days-left order from 1 to 7, and days with no photos
        // produce no group.
        for (int i = 1; i <= 7; i++) {
            List<RecycleBinPhoto> dayPhotos = photosByDaysLeft.get(i);
            if (!CollectionUtils.isEmpty(dayPhotos)) {
                groups.add(new PhotoGroupData(i, dayPhotos));
            }
        }
        return groups;
    }

    @Override
    public final void onResult(boolean success) {
        AppContextWrapper appContextWrapper = (AppContextWrapper) this.target;
        Logger logger = AppContextWrapper.logger;
        appContextWrapper.getClass();
        logger.debug("startToolbarServiceOnAppCreateIfNeeded, success: " + success);
        // On failure, a one-shot wall-clock alarm (type 0) fires a broadcast to
        // RetryStartToolbarReceiver 30 seconds later. If no AlarmManager is returned, no retry is
        // scheduled.
        if (!success) {
            Context context = appContextWrapper.context;
            AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
            long currentTimeMillis = System.currentTimeMillis() + 30000L;
            if (alarmManager != null) {
                alarmManager.set(0, currentTimeMillis, PendingIntent.getBroadcast(context, 190603, new Intent(context, RetryStartToolbarReceiver.class), 201326592));
            }
        }
    }

    @Override
    public final void onTitleButtonClick(View view) {
        int i = this.type;
        Object obj = this.target;
        // Type 0 expects a AlvaVelMainActivity target; every other type expects MainActivity.
        switch (i) {
            case 0:
                AlvaVelMainActivity alvaVelMainActivity = (AlvaVelMainActivity) obj;
                int defaultValue = AlvaVelMainActivity.DEFAULT_VALUE;
                alvaVelMainActivity.getClass();
                // Opens the recycle-bin screen from the AlvaVel main screen.
                alvaVelMainActivity.startActivity(new Intent(alvaVelMainActivity, AlvaVelRecycleBinActivity.class));
                return;
            default:
                MainActivity mainActivity = (MainActivity) obj;
                Logger logger = MainActivity.log;
                mainActivity.getClass();
                MainActivity.log.debug("==> premium button click");
                // Opens the license upgrade screen with "EntryProIcon" passed as the entry source.
                AppLicenseUpgradeActivity.start(mainActivity, "EntryProIcon");
                return;
        }
    }
}
