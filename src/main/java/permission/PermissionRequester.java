/*
 * Asks for runtime permissions by starting RuntimePermissionRequestActivity with the permission
 * list and request code, then learns the outcome from a local broadcast whose action is the
 * package name followed by .RUNTIME_PERMISSION_RESULT. registerReceiver must run before that
 * broadcast is sent, and requestPermissions stores the callback that the receiver passes only the
 * boolean result. unregisterReceiver also drops the callback, so nothing is delivered after it.
 * findPermissionGroup and hasAllPermissions are standalone checks that need no receiver.
 */
package permission;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionRequestActivity;

import java.util.Arrays;

import androidx.core.content.ContextCompat;
import app.analytics.Logger2;
import permissiongroup.PermissionGroup;

public final class PermissionRequester {
    public static final Logger2 LOG = Logger2.logLevel(PermissionRequester.class);

    /**
     * Passed to the request activity as key_from_activity.
     */
    public final int requestCode;
    public final Context context;
    /**
     * Guards against registering or unregistering the same receiver twice.
     */
    public boolean registered = false;
    public final PermissionResultReceiver resultReceiver = new PermissionResultReceiver();
    /**
     * Set by requestPermissions and cleared by unregisterReceiver; a broadcast arriving while it
     * is null is ignored.
     */
    public ResultCallback callback;

    private final class PermissionResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LOG.log("mPermissionsResultBroadcastReceiver onReceive");
            if (callback != null && intent != null) {
                // A broadcast without this extra counts as a failed request.
                boolean result = intent.getBooleanExtra("permission_request_result", false);
                intent.getStringArrayListExtra("granted_runtime_permission");
                intent.getStringArrayListExtra("denied_runtime_permission");

                callback.onResult(result);
            }
        }
    }

    public interface ResultCallback {
        void onResult(boolean result);
    }

    public PermissionRequester(Context context, int requestCode) {
        this.context = context;
        this.requestCode = requestCode;
    }
    /**
     * Scans groups in the listed order and returns the first whose permissions contain the name;
     * API 33 and up adds Notification, API 27 to 32 use the V9 phone and call log groups plus
     * Media, and 26 or lower uses Phone_V8 only. An unmatched permission throws
     * IllegalArgumentException.
     */
    public static PermissionGroup findPermissionGroup(String permission) {
        int sdkVersion = Build.VERSION.SDK_INT;

        PermissionGroup[] permissionGroups;
        if (sdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            permissionGroups = new PermissionGroup[]{
                    PermissionGroup.Calendar,
                    PermissionGroup.Camera,
                    PermissionGroup.Contacts,
                    PermissionGroup.Location,
                    PermissionGroup.Microphone,
                    PermissionGroup.Message,
                    PermissionGroup.Storage,
                    PermissionGroup.Phone_V9,
                    PermissionGroup.CallLog_V9,
                    PermissionGroup.Notification,
                    PermissionGroup.Media,
            };
        } else if (sdkVersion > 26) {
            permissionGroups = new PermissionGroup[]{
                    PermissionGroup.Calendar,
                    PermissionGroup.Camera,
                    PermissionGroup.Contacts,
                    PermissionGroup.Location,
                    PermissionGroup.Microphone,
                    PermissionGroup.Message,
                    PermissionGroup.Storage,
                    PermissionGroup.Phone_V9,
                    PermissionGroup.CallLog_V9,
                    PermissionGroup.Media
            };
        } else { // 26 or lower
            permissionGroups = new PermissionGroup[]{
                    PermissionGroup.Calendar,
                    PermissionGroup.Camera,
                    PermissionGroup.Contacts,
                    PermissionGroup.Location,
                    PermissionGroup.Microphone,
                    PermissionGroup.Message,
                    PermissionGroup.Storage,
                    PermissionGroup.Phone_V8
            };
        }

        for (PermissionGroup permissionGroup : permissionGroups) {
            if (Arrays.asList(permissionGroup.permissions).contains(permission)) {
                return permissionGroup;
            }
        }

        throw new IllegalArgumentException("No permission group found for this permission: " + permission);
    }


    /**
     * Stops at the first permission not granted; an empty array returns true.
     */
    public final boolean hasAllPermissions(String[] permissions) {
        for (String permission : permissions) {
            boolean granted = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                return false;
            }
        }
        return true;
    }

    /**
     * The filter is built on every call, but the receiver is registered only once until
     * unregisterReceiver resets the flag.
     */
    public final void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(context.getPackageName() + ".RUNTIME_PERMISSION_RESULT");
        if (!registered) {
            LocalBroadcastManager.getInstance(context).registerReceiver(resultReceiver, filter);
            registered = true;
        }
    }

    /**
     * Launches the request screen and then stores the callback, replacing any earlier one.
     */
    public void requestPermissions(String[] permissions, ResultCallback callback, boolean showSuggestionDialog, boolean transparentMode) {
        // reading the static field makes sure the activity class is initialized
        Logger2 activityLog = RuntimePermissionRequestActivity.s;
        Intent requestIntent = new Intent(this.context, RuntimePermissionRequestActivity.class);
        requestIntent.putExtra("key_from_activity", this.requestCode);
        requestIntent.putExtra("key_permission_groups", permissions);
        requestIntent.putExtra("background_color", 0);
        requestIntent.putExtra("show_suggestion_dialog", showSuggestionDialog);
        requestIntent.putExtra("transparent_mode", transparentMode);
        if (!TextUtils.isEmpty(null)) {
            requestIntent.putExtra("suggest_dialog_title", (String) null);
        }
        if (!TextUtils.isEmpty(null)) {
            requestIntent.putExtra("suggest_dialog_message", (String) null);
        }
        // From an Activity the screen opens in the same task with both transition animations set
        // to 0; any other context needs FLAG_ACTIVITY_NEW_TASK, because starting an activity
        // outside an activity context requires a new task.
        if (this.context instanceof Activity) {
            this.context.startActivity(requestIntent);
            ((Activity) this.context).overridePendingTransition(0, 0);
        } else {
            requestIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(requestIntent);
        }

        this.callback = callback;
    }

    /**
     * Does nothing when not registered; otherwise removes the receiver and clears the callback
     * before resetting the flag.
     */
    public final void unregisterReceiver() {
        if (registered) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(resultReceiver);

            this.callback = null;
            registered = false;
        }
    }
}
