/*
 * Base screen that makes sure storage access is held before it starts its work. On API 30 and
 * above it checks a feature switch; if that is off, it opens the all-files access settings with
 * request code 1433 and reads the outcome in onActivityResult. Below API 30 it asks for the two
 * storage runtime permissions through a PermissionRequester created in onCreate and released in
 * onDestroy. Grants found in this class go through onPermissionResult, which records the grant
 * time and calls onPermissionGranted. The many empty or forwarding hooks let screens supply
 * titles, texts and start-up steps under their own names.
 */
package base.activity;

import com.velvotra.core.AdsManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

import io.bidmachine.media3.exoplayer.k_2;

import app.analytics.Logger2;

import app.support.FeatureSwitches;

import permissionutil.ActivityLauncher;

import permission.PermissionRequester;

import mvp.BaseView;

public abstract class BaseStoragePermissionActivity<P extends BaseView> extends BaseInterstitialActivity<P> {
    public static final Logger2 LOG7 = Logger2.forClass(BaseStoragePermissionActivity.class);
    /**
     * Checked and requested only below API 30.
     */
    public static final String[] STORAGE_PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    /**
     * elapsedRealtime of the last grant, set in onPermissionResult; it stays 0 until then.
     */
    public long requestTime;
    /**
     * Created in onCreate and nulled in onDestroy, so the permission methods must run between
     * those two calls.
     */
    public PermissionRequester permissionHelper;

    /**
     * Passed to the PermissionRequester in onCreate; subclasses can change it by overriding
     * getPermissionRequestCode.
     */
    public static final int DEFAULT_PERMISSION_REQUEST_CODE = 1434;

    public int getPermissionRequestCode() {
        return DEFAULT_PERMISSION_REQUEST_CODE;
    }

    public void onPermissionDenied() {
    }

    /** Starts the screen's work once storage access is held; screens name it startScan or startJunkScan. */
    public void onPermissionGranted() {
        startScan();
    }

    public void startScan() {
        startJunkScan();
    }

    /**
     * End of the forwarding chain and empty here, so without an override a grant starts nothing.
     */
    public void startJunkScan() {
    }

    /** Asks for storage access; the work starts from onPermissionGranted once it is held. */
    public final void requestPermissionAndStart() {
        requestStoragePermission();
    }

    /** Title of the screen, 0 where the screen sets none. */
    public int getTitleResId() {
        return 0;
    }

    public String getSubtitle() {
        return null;
    }

    public String getDescription() {
        return null;
    }

    // The same hooks under the names the storage screens override them by: texts for the screen's
    // permission prompt (null where it shows none) and steps of its start-up, each empty here.
    public String getPrimaryText() {
        return getSubtitle();
    }

    public String getSecondaryText() {
        return getDescription();
    }

    public String getPermissionTitle() {
        return getSubtitle();
    }

    public String getPermissionMessage() {
        return getDescription();
    }

    public String getHelpText() {
        return getDescription();
    }

    public void onAfterViewLoad() {
    }

    public void onPermissionRationaleShown() {
    }

    public void onPostCreate() {
    }

    public void onPreSetup() {
    }

    public void saveLastEnteredTime() {
    }

    public void onBannerLoaded() {
    }

    public void onAdDismissed() {
    }

    public final void onPermissionResult(boolean granted) {
        // A result arriving while the screen is closing is ignored, so no work starts and finish
        // is not called again.
        if (isFinishing()) {
            return;
        }
        if (granted) {
            // Uses the elapsed-real-time clock, so changes to the wall clock don't move this
            // value.
            requestTime = SystemClock.elapsedRealtime();
            onPermissionGranted();
        } else {
            onPermissionDenied();
            finish();
        }
    }

    public final boolean hasStoragePermission() {
        // From API 30 the feature switch decides; below it, both runtime permissions must be held.
        if (Build.VERSION.SDK_INT >= 30) {
            return FeatureSwitches.isFeature15Enabled(this);
        }
        return permissionHelper.hasAllPermissions(STORAGE_PERMISSIONS);
    }

    public final void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= 30) {
            // Access is already allowed, so report a grant at once without opening settings.
            if (FeatureSwitches.isFeature15Enabled(this)) {
                onPermissionResult(true);
                return;
            }

            try {
                // Opens the all-files access screen; its outcome arrives in onActivityResult with
                // code 1433.
                ActivityLauncher.requestManageStoragePermission(this, 1433, true);
                AdsManager.getInstance().getClass();
                AdsManager.recordForegroundTime();
            } catch (Exception e) {
                // If that launch throws, fall back to the generic all-files settings action and
                // show the guide dialog over it.
                LOG7.error(null, e);
                Intent intent = new Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
                startActivityForResult(intent, 1433);
                CommonGuideDialogActivity.showGuideByType(3, this);

                AdsManager.getInstance().getClass();
                AdsManager.recordForegroundTime();
            }
        } else {
            PermissionRequester helper = permissionHelper;
            String[] permissions = STORAGE_PERMISSIONS;
            if (helper.hasAllPermissions(permissions)) {
                onPermissionResult(true);
            } else {
                // Requests the missing permissions; the outcome goes to the callback object passed
                // here.
                helper.requestPermissions(permissions, new k_2(this, 13), false, false);
                AdsManager.getInstance().getClass();
                AdsManager.recordForegroundTime();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the all-files request on API 30 and above is handled here; other codes get just the
        // super call.
        if (requestCode == 1433 && Build.VERSION.SDK_INT >= 30) {
            // Decides by the platform's current all-files state, not by resultCode.
            if (Environment.isExternalStorageManager()) {
                onPermissionResult(true);
            } else {
                LOG7.debug("Manager external storage permission not granted");
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate with the subclass's request code; registerReceiver pairs
        // with unregisterReceiver in onDestroy.
        PermissionRequester helper = new PermissionRequester(this, getPermissionRequestCode());
        permissionHelper = helper;
        helper.registerReceiver();
    }

    @Override
    public void onDestroy() {
        // Unregister before super.onDestroy, then drop the helper.
        permissionHelper.unregisterReceiver();
        permissionHelper = null;
        super.onDestroy();
    }
}
