/*
 * A screen with no content of its own that runs one permission request. onCreate reads the list
 * and asks, the system answers through onRequestPermissionsResult, and sendResult broadcasts and
 * finishes. Both the empty-list path and the result path end in sendResult, so a requester
 * listening on the local broadcast gets an answer whenever the result callback arrives.
 */
package com.welvelix.common.runtimepermissionguide.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;

import app.analytics.Logger2;
import app.callback.PermissionLaunchTask;

/**
 * Asks the system for the runtime permissions named in "key_permission_groups", then broadcasts
 * the result (package name + ".RUNTIME_PERMISSION_RESULT") to the requester and closes. When a
 * permission is refused for good, the guide to the settings page is opened first.
 */
public class RuntimePermissionRequestActivity extends AppCompatActivity {
    public static final Logger2 LOG = new Logger2("RuntimePermissionRequestActivity");
    /** The same logger under its other name. */
    public static final Logger2 s = LOG;

    /**
     * Lets onRequestPermissionsResult ignore results that belong to other requests.
     */
    private static final int REQUEST_CODE = 1;
    private String[] permissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissions = getIntent().getStringArrayExtra("key_permission_groups");
        // A missing or empty list counts as all granted: the result is true with two empty lists,
        // and no system dialog appears.
        if (permissions == null || permissions.length == 0) {
            sendResult(true, new ArrayList<>(), new ArrayList<>());
            return;
        }
        // After recreation the request already made is not repeated.
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] requested, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, requested, grantResults);
        if (requestCode != REQUEST_CODE) return;
        ArrayList<String> granted = new ArrayList<>();
        ArrayList<String> denied = new ArrayList<>();
        ArrayList<String> deniedForGood = new ArrayList<>();
        // The state is read again for each requested permission instead of taken from
        // grantResults, so a permission that was granted before the request also lands in granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
                // Denied with no rationale wanted is what the code treats as refused for good.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    deniedForGood.add(permission);
                }
            }
        }
        if (!deniedForGood.isEmpty()) {
            LOG.debug("Permissions refused for good: " + deniedForGood);
            // PermissionLaunchTask kind 13 gets this activity and the refused list, and runs
            // before the result is sent and the activity finishes.
            new PermissionLaunchTask(13, this, deniedForGood).run();
        }
        // allGranted is true only when denied is empty: with two requested and one granted, the
        // result is false with one name in each list.
        sendResult(denied.isEmpty(), granted, denied);
    }

    private void sendResult(boolean allGranted, ArrayList<String> granted, ArrayList<String> denied) {
        Intent result = new Intent(getPackageName() + ".RUNTIME_PERMISSION_RESULT");
        // The caller's key_from_activity is sent back, 0 when absent, so a requester can tell its
        // own result from others.
        result.putExtra("key_from_activity", getIntent().getIntExtra("key_from_activity", 0));
        result.putExtra("permission_request_result", allGranted);
        result.putStringArrayListExtra("granted_runtime_permission", granted);
        result.putStringArrayListExtra("denied_runtime_permission", denied);
        // A local broadcast reaches only receivers in this process registered for the action.
        LocalBroadcastManager.getInstance(this).sendBroadcast(result);
        finish();
        // Zero for both animations, so the screen with no content leaves without a visible
        // transition.
        overridePendingTransition(0, 0);
    }
}
