/*
 * Once Google Play answers the update query, decides whether the controller starts the in-app
 * update or the request falls back. The fallback reports a failure to the callback through an
 * ActivityResultCallback.
 */
package update;

import android.app.Activity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.welvelix.common.appupdate.UpdateByGPController;

import app.async.dispatch.ActivityResultCallback;

/**
 * Receives the update info from Google Play: when an update of the wanted type (immediate in the
 * foreground, else flexible) is available, the update flow starts; otherwise the callback is told
 * as for a failed request, which opens the store listing.
 */
public final class AvailableUpdateListener implements OnSuccessListener<AppUpdateInfo> {
    public final UpdateByGPController controller;
    public final boolean foregroundUpdate;
    public final UpdateCallback callback;

    public AvailableUpdateListener(UpdateByGPController controller, boolean foregroundUpdate, UpdateCallback callback) {
        this.controller = controller;
        this.foregroundUpdate = foregroundUpdate;
        this.callback = callback;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        // The activity may be gone by the time Play answers; a missing reference or a collected
        // activity gives null, which leads to the fallback.
        Activity activity = controller.activityRef != null ? controller.activityRef.get() : null;
        int updateType = foregroundUpdate ? AppUpdateType.IMMEDIATE : AppUpdateType.FLEXIBLE;
        // The checks run in order and stop at the first false one, so requestUpdate is called only
        // for a live activity and an allowed update type. For example, foregroundUpdate true while
        // Play allows only flexible updates fails isUpdateTypeAllowed and falls back.
        if (activity != null && !activity.isFinishing()
                && info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && info.isUpdateTypeAllowed(updateType)
                && controller.requestUpdate(activity, info, foregroundUpdate)) {
            return;
        }
        // Also reached when requestUpdate itself returns false.
        new ActivityResultCallback(callback, 21).onFailure(new IllegalStateException("Update by GP unavailable"));
    }
}
