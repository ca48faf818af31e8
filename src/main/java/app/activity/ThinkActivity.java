/*
 * Base AppCompatActivity that localizes its context, registers itself with ActivityTracker from
 * onCreate to onDestroy, and defers work and dialogs while paused. A DialogHostDelegate built at
 * field initialization handles tagged dialog shows and dismissals, and runWhenResumed reuses that
 * delegate's queue for untagged actions, which its ResumeObserver runs on ON_RESUME. A map of
 * named async tasks is handed across configuration changes through
 * onRetainCustomNonConfigurationInstance and read back in onRestoreInstanceState, with tasks no
 * longer RUNNING dropped both times. onResume either recreates the activity or posts one runnable
 * per PendingAction.
 */
package app.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.ironsource.xw_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.function.Consumer;

import task.BaseAsyncTask;
import app.analytics.Logger2;
import app.async.dispatch.ActivityResultCallback;
import app.foreground.LocaleUtils;

public abstract class ThinkActivity extends AppCompatActivity {
    public static final Logger2 logger = new Logger2("ThinkActivity");
    /**
     * Built during field initialization with this activity as both lifecycle owner and activity,
     * so its ResumeObserver is registered before onCreate runs.
     */
    public final DialogHostDelegate dialogHost = new DialogHostDelegate(getSupportFragmentManager(), this, this);
    /**
     * Set in onPause and cleared in onResume after super.onResume; runWhenResumed reads it to
     * choose between running now and queueing.
     */
    public boolean isPaused = false;
    public boolean recreateOnResume = false;
    /**
     * onResume posts each entry on every resume and does not remove entries, so an entry stays
     * until something else takes it out.
     */
    public final ArrayList<PendingAction> pendingActions = new ArrayList<>();
    /**
     * registerForActivityResult must be called before the activity is started, so it runs during
     * field initialization; the permission result goes to an ActivityResultCallback built with
     * this activity.
     */
    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback(this, 20));
    /**
     * Named tasks kept across configuration changes; onRestoreInstanceState replaces this map with
     * the retained one when there is one.
     */
    public HashMap<String, BaseAsyncTask<?, ?, ?>> asyncTasks = new HashMap<>();
    public Consumer<Boolean> resultCallback;

    public static final class PendingAction {
        /** What to run once the activity is resumed again. */
        public Runnable action;
    }

    /**
     * Carrier returned from onRetainCustomNonConfigurationInstance and read back in
     * onRestoreInstanceState.
     */
    public static final class RetainedState {
        public HashMap<String, BaseAsyncTask<?, ?, ?>> asyncTasks;
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (overrideConfiguration != null) {
            // Take the base configuration but keep the requested ui mode and orientation
            int i3 = overrideConfiguration.uiMode;
            int i4 = overrideConfiguration.orientation;
            // setTo overwrites every field, so uiMode and orientation are saved beforehand and
            // written back; e.g. a request with a night uiMode keeps it while all other fields
            // follow the base context's resources.
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = i3;
            overrideConfiguration.orientation = i4;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public final void attachBaseContext(Context context) {
        // Wraps the incoming context before the activity attaches it, so resources resolved
        // through this activity come from the context LocaleUtils.createLocalizedContext returns.
        super.attachBaseContext(LocaleUtils.createLocalizedContext(context));
    }

    /**
     * While paused, the action is appended as an untagged entry to the dialog host's queue and
     * runs on the next ON_RESUME, in insertion order with queued dialogs; otherwise it runs
     * synchronously on the calling thread. Untagged entries can't be cancelled through
     * dismissDialogSafely.
     */
    public final void runWhenResumed(final Runnable action) {
        if (isPaused) {
            DialogHostDelegate dialogHostDelegate = this.dialogHost;
            dialogHostDelegate.getClass();

            DialogHostDelegate.PendingDialog pendingDialog = new DialogHostDelegate.PendingDialog();
            pendingDialog.action = action;
            pendingDialog.tag = null;
            dialogHostDelegate.pendingShows.add(pendingDialog);
        } else {
            action.run();
        }
    }

    public final void runOnResumed(Runnable action) {
        runWhenResumed(action);
    }

    /**
     * Passes the tag to the dialog host; the two methods below are further aliases of this one.
     */
    public final void dismissDialogSafely(String tag) {
        dialogHost.dismissDialogSafely(tag);
    }

    public final void dismissDialogFragment(String tag) {
        dismissDialogSafely(tag);
    }

    public final void dismissDialogFragmentByTag(String tag) {
        dismissDialogSafely(tag);
    }

    /**
     * Keys are collected first and removed in a second loop, because removing from the map while
     * iterating its keySet would throw ConcurrentModificationException. Tasks in PENDING or
     * FINISHED state are dropped; keys mapped to null are kept.
     */
    public final void removeFinishedTasks() {
        if (asyncTasks == null) {
            return;
        }
        ArrayList arrayList = new ArrayList();
        for (String str : asyncTasks.keySet()) {
            AsyncTask asyncTask = (AsyncTask) asyncTasks.get(str);
            if (asyncTask != null) {
                if (asyncTask.getStatus() != AsyncTask.Status.RUNNING) {
                    arrayList.add(str);
                }
            }
        }
        for (String str2 : (ArrayList<String>) arrayList) {
            asyncTasks.remove(str2);
        }
    }

    @Override
    @Deprecated
    public final Object getLastCustomNonConfigurationInstance() {
        return super.getLastCustomNonConfigurationInstance();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The tracker holds this activity strongly until onDestroy removes it.
        ActivityTracker.getInstance().activities.add(this);
        LocaleUtils.applyLocale(this);
    }

    @Override
    public void onDestroy() {
        ActivityTracker.getInstance().activities.remove(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        isPaused = true;
        super.onPause();
    }

    @Override
    public final void onRestoreInstanceState(Bundle bundle) {
        // Non-null only when the previous instance returned a RetainedState; its map then replaces
        // this one and finished tasks are pruned before the saved bundle is restored.
        RetainedState retainedState = (RetainedState) getLastCustomNonConfigurationInstance();
        if (retainedState != null) {
            // Never null here, since onRetainCustomNonConfigurationInstance returns null instead
            // of a state whose map is null.
            asyncTasks = retainedState.asyncTasks;

            removeFinishedTasks();
            Iterator it = asyncTasks.keySet().iterator();
            while (it.hasNext()) {
                if (((AsyncTask) this.asyncTasks.get((String) it.next())) != null) {
                    new WeakReference(this);
                }
            }
        }
        super.onRestoreInstanceState(bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        // When set, the activity is recreated and no pending actions are posted in this pass; the
        // new instance starts with the field false.
        if (recreateOnResume) {
            recreate();
            return;
        }
        ArrayList<PendingAction> arrayList = pendingActions;
        if (arrayList == null) {
            return;
        }
        Iterator<PendingAction> it = arrayList.iterator();
        while (it.hasNext()) {
            // Each entry gets its own post on a new Handler bound to the main thread's Looper, so
            // it runs after onResume returns rather than inside it.
            new Handler().post(new xw_2(8, this, it.next()));
        }
    }

    @Override
    public final Object onRetainCustomNonConfigurationInstance() {
        // With no map, onRestoreInstanceState of the next instance receives no RetainedState and
        // keeps its own empty map.
        if (asyncTasks == null) {
            return null;
        }

        removeFinishedTasks();
        RetainedState retainedState = new RetainedState();
        retainedState.asyncTasks = this.asyncTasks;
        return retainedState;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public final void setRequestedOrientation(final int requestedOrientation) {
        // On API 26 and 27 setting the orientation can throw IllegalStateException for a
        // non-opaque activity; there the exception is logged and the request ignored, while other
        // levels call straight through.
        if (Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) {
            try {
                super.setRequestedOrientation(requestedOrientation);
            } catch (IllegalStateException e) {
                logger.warn("Can not set orientation for non opaque activity in Android 8", e);
            }
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }
}
