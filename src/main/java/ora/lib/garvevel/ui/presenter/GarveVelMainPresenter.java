/*
 * Presenter for GarveVelMainView that runs refreshes and item handling on a high-priority
 * background pool while the view shows a loading dialog. attachView must run first, because it
 * points manager at a single process-wide ImageQuery that is created lazily from the view's
 * context. showItems also stores the current time in the "photo_privacy" preferences. The static
 * groupByMonth helper turns a photo list into month buckets, and mainHandler posts to the main
 * looper so cancelPendingCallbacks can drop everything still queued there.
 */
package ora.lib.garvevel.ui.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import logging.Logger;
import app.analytics.ThreadPools;
import comparators.ItemComparator;
import app.async.dispatch.DispatchRunnable;
import mvp.BasePresenter;
import mvp.BaseView;
import photoprivacycontract.GarveVelMainView;
import photoprivacycontract.GarveVelPresenter;
import media.ImageQuery;
import photoprivacymodel.PhotoGroup;
import gallery.GeoPhoto;
import app.speedtest.tasks.TaskRunnable;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class GarveVelMainPresenter extends BasePresenter implements GarveVelPresenter {
    public static final int DEFAULT_VALUE;
    public final Handler mainHandler;
    public ImageQuery manager;

    static {
        DEFAULT_VALUE = 0;
        Logger.forClass(GarveVelMainPresenter.class);
    }

    public GarveVelMainPresenter() {
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Sorts the caller's list in place, then walks it once and opens a new PhotoGroup whenever the
     * "yyyy/MM" label of dateTaken changes. Only adjacent items merge, so labels A, A, B, A give
     * three groups; correct buckets depend on the comparator putting equal months side by side.
     * Empty input returns null, not an empty list.
     */
    public static ArrayList<PhotoGroup> groupByMonth(ArrayList<GeoPhoto> photoItems) {
        if (photoItems.isEmpty()) {
            return null;
        }
        photoItems.sort(new ItemComparator(10));
        ArrayList<PhotoGroup> groups = new ArrayList<>();
        DateFormat format = new SimpleDateFormat("yyyy/MM", Locale.getDefault());
        PhotoGroup lastGroup = null;
        String lastPrefix = null;
        for (GeoPhoto photoItem : photoItems) {
            // Formatted in the device's default time zone, so a photo taken near a month boundary
            // can land in either month depending on the device.
            String prefix = format.format(new Date(photoItem.dateTaken));
            if (!prefix.equals(lastPrefix)) {
                lastGroup = new PhotoGroup(prefix);
                groups.add(lastGroup);
                lastPrefix = prefix;
            }
            // lastGroup is never null here: lastPrefix starts null, so the first item always opens
            // a group.
            lastGroup.photos.add(photoItem);
        }
        return groups;
    }

    @Override
    public final void attachView(BaseView view) {
        Context context = ((GarveVelMainView) view).getContext();
        // The outer test skips the lock once the instance exists, and the second test inside the
        // lock stops two first callers from each building one.
        if (ImageQuery.sInstance == null) {
            synchronized (ImageQuery.class) {
                if (ImageQuery.sInstance == null) {
                    ImageQuery.sInstance = new ImageQuery(context);
                }
            }
        }
        this.manager = ImageQuery.sInstance;
    }

    @Override
    public final void cancelPendingCallbacks() {
        // A null token removes every callback and message posted to this handler.
        this.mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onRefresh() {
        GarveVelMainView garveVelMainView = (GarveVelMainView) view;
        if (garveVelMainView == null) {
            return;
        }
        // The loading dialog shows before the background reload.
        garveVelMainView.showLoadingDialog();
        ThreadPools.highPriorityPool.execute(new TaskRunnable(this, 4));
    }

    @Override
    public final void showItems(ArrayList photoItems) {
        if (photoItems.isEmpty()) {
            return;
        }
        GarveVelMainView garveVelMainView = (GarveVelMainView) view;
        if (garveVelMainView == null) {
            return;
        }
        garveVelMainView.showLoadingDialog();
        ThreadPools.highPriorityPool.execute(new DispatchRunnable(this, garveVelMainView, photoItems, 23));
        if (garveVelMainView.getContext() != null) {
            Context context = garveVelMainView.getContext();
            // The timestamp is written right after the job is queued, not when it finishes.
            long currentTimeMillis = System.currentTimeMillis();
            SharedPreferences sharedPreferences = context.getSharedPreferences("photo_privacy", 0);
            SharedPreferences.Editor editor;
            if (sharedPreferences == null) {
                editor = null;
            } else {
                editor = sharedPreferences.edit();
            }
            if (editor != null) {
                editor.putLong("current_last_clean_photo_privacy_time", currentTimeMillis);
                editor.apply();
            }
        }
    }
}
