/*
 * Drives a Play in-app update through a lazily created singleton. requestUpdate creates the
 * AppUpdateManager on first use, registers a new InstallStateListener and starts the update flow
 * in immediate mode (force) or flexible mode. The listener follows install states. When a download
 * completes, onUpdateDownloaded either completes the install (foreground mode) or opens
 * FlexibleUpdateByGpDialogActivity. If the app is not in the foreground at that moment, the mode
 * is saved and waitingForForeground is set, and the ON_START handler i later replays the call with
 * an Activity or the stored context.
 */
package com.welvelix.common.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.tasks.Task;

import app.analytics.Logger2;
import app.dispatch.CallbackDispatcher;
import app.dispatch.TypeAdapter;
import app.foreground.SystemUtils;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import java.lang.ref.WeakReference;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import phone.clean.master.battery.antivirus.ora.R;

public class UpdateByGPController implements LifecycleEventObserver {
    public static final Logger2 LOG = new Logger2("UpdateByGPController");

    /**
     * Volatile makes sure other threads see the instance only once it is fully constructed, which
     * the double-checked locking in getInstance relies on.
     */
    public static volatile UpdateByGPController instance;

    /**
     * waitingForForeground marks a finished download whose handling was postponed, and
     * foregroundUpdate keeps the mode to replay it with.
     */
    public boolean waitingForForeground, foregroundUpdate;
    public WeakReference<Activity> activityRef;
    public InstallStateListener installStateListener;
    public AppUpdateManager appUpdateManager;
    public Context context;

    private UpdateByGPController() {
    }

    /**
     * The first null check avoids taking the lock once the instance exists. The second check,
     * inside the lock, stops two threads that both saw null from each creating an instance.
     */
    public static UpdateByGPController getInstance() {
        if (instance == null) {
            synchronized (UpdateByGPController.class) {
                if (instance == null) {
                    instance = new UpdateByGPController();
                }
            }
        }
        return instance;
    }

    public void onUpdateDownloaded(Context context, boolean isForeground) {
        LOG.debug("onUpdateDownloaded, foregroundUpdate:" + isForeground);
        // When the app is not reported as foreground, nothing is shown yet. The flags are stored,
        // and i calls this method again on the next start.
        if (!SystemUtils.isAppForeground(false)) {
            LOG.debug("Not foreground, wait for foreground");
            this.waitingForForeground = true;
            foregroundUpdate = isForeground;
            return;
        }

        // In foreground mode completeUpdate asks Play to install the downloaded update, and its
        // success and failure results go to listeners built with codes 27 and 23.
        if (isForeground) {
            LOG.debug("Complete update");
            final Task<Void> completeUpdateTask = appUpdateManager.completeUpdate();
            completeUpdateTask.addOnSuccessListener(new TypeAdapter(27));
            completeUpdateTask.addOnFailureListener(new CallbackDispatcher(23));
        } else {
            final Intent intent = new Intent(context, FlexibleUpdateByGpDialogActivity.class);
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, or
            // the platform throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            LOG.debug("Show FlexibleUpdateByGpDialogActivity");
        }
    }

    /**
     * Returns what startUpdateFlowForResult returns, or false when the flow's IntentSender cannot
     * be sent. The update type is 1 (immediate) when force is true and 0 (flexible) otherwise, and
     * the request code is 1.
     */
    public boolean requestUpdate(Activity activity, AppUpdateInfo availableResultInfo, boolean force) {
        LOG.debug("requestUpdate");
        if (appUpdateManager == null) {
            appUpdateManager = AppUpdateManagerFactory.create(activity);
        }

        try {
            // Each call builds and registers a new listener, and the field keeps only the newest
            // one.
            installStateListener = new InstallStateListener(force);
            appUpdateManager.registerListener(installStateListener);
            return appUpdateManager.startUpdateFlowForResult(
                    availableResultInfo,
                    force ? 1 : 0,
                    activity, 1);
        } catch (IntentSender.SendIntentException e) {
            LOG.error(null, e);
        }
        return false;
    }

    public void i(LifecycleOwner source) {
        LOG.debug("==> onForeground");
        // A source that is not an Activity, such as the process lifecycle owner, falls back to the
        // stored context.
        final Activity activity = source instanceof Activity ? (Activity) source : null;
        if (waitingForForeground) {
            onUpdateDownloaded(activity != null ? activity : context, foregroundUpdate);
            // The flags are cleared after the replay so that a later start does not repeat it.
            waitingForForeground = false;
            foregroundUpdate = false;
        }
    }

    public void j(LifecycleOwner source) {
        LOG.debug("==> onBackground");
    }

    /**
     * Carries the mode of the request that created it in foreground, and reacts to each install
     * state from the AppUpdateManager.
     */
    public final class InstallStateListener implements InstallStateUpdatedListener {

        public final boolean foreground;

        /**
         * Stays 0 until the first non-zero status is seen in flexible mode, which limits the
         * downloading toast to a single showing.
         */
        public int installStatus = 0;

        public InstallStateListener(boolean foreground) {
            this.foreground = foreground;
        }

        @Override
        public void onStateUpdate(InstallState state) {
            LOG.debug("InstallStateUpdated state = " + state);
            // For example, in flexible mode a first state with status 2 shows the toast and stores
            // 2, so every later state skips this block. In foreground mode the toast never
            // appears.
            if (!foreground && installStatus == 0 && state.installStatus() != 0) {
                Toast.makeText(context, R.string.notification_message_downloading_new_version, Toast.LENGTH_LONG).show();
                installStatus = state.installStatus();
            }

            switch (state.installStatus()) {
                // 11 is the Play Core DOWNLOADED status. The download is handed on, and this
                // listener stops receiving updates.
                case 11:
                    LOG.debug("Downloaded");
                    onUpdateDownloaded(context, foreground);
                    if (installStateListener != null) {
                        appUpdateManager.unregisterListener(installStateListener);
                    }
                    break;
                case 5:
                    LOG.error("Install failed.", null);
                    if (installStateListener != null) {
                        appUpdateManager.unregisterListener(installStateListener);
                    }
                case 6:
                    LOG.debug("Install cancelled.");
                    if (installStateListener != null) {
                        appUpdateManager.unregisterListener(installStateListener);
                    }
                    break;
                // 2 is the DOWNLOADING status, and here only the progress byte counts are logged.
                case 2:
                    long bytesDownloaded = state.bytesDownloaded();
                    long totalBytesToDownload = state.totalBytesToDownload();
                    LOG.debug("bytesDownloaded = " + bytesDownloaded + ", totalBytesToDownload = " + totalBytesToDownload);
                    break;
            }
        }
    }

    /** Start of the owner is coming to the foreground (i), stop is going to the background (j). */
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            i(source);
        } else if (event == Lifecycle.Event.ON_STOP) {
            j(source);
        }
    }
}
