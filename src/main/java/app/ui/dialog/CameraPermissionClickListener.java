/*
 * Answers a web page's camera request once the user accepts the dialog. If the app already holds
 * the camera permission, the page is granted video capture straight away. Otherwise the request is
 * parked on the chrome handler, a PermissionResultConsumer is installed on the helper activity,
 * and the system camera prompt is launched, so the page's request is settled when that result
 * comes back.
 */
package app.ui.dialog;

import android.content.DialogInterface;
import android.webkit.PermissionRequest;

import androidx.fragment.app.FragmentActivity;

import app.activity.ThinkActivity;
import compat.CompatUtils;

import com.welvelix.common.ui.view.ThWebView;

public final class CameraPermissionClickListener implements DialogInterface.OnClickListener {
    public final PermissionRequest permissionRequest;
    public final FragmentActivity activity;
    public final ThWebView.WebChromeHandler chromeClient;
    public final ThinkActivity permissionHelper;

    public CameraPermissionClickListener(ThWebView.WebChromeHandler chromeClient, FragmentActivity activity, PermissionRequest permissionRequest, ThinkActivity permissionHelper) {
        this.chromeClient = chromeClient;
        this.activity = activity;
        this.permissionRequest = permissionRequest;
        this.permissionHelper = permissionHelper;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        // A result of 0 is PackageManager.PERMISSION_GRANTED. Only the VIDEO_CAPTURE resource is
        // granted here, so any other resource the page asked for is left out.
        if (CompatUtils.checkSelfPermission(this.activity, "android.permission.CAMERA") == 0) {
            this.permissionRequest.grant(new String[]{"android.webkit.resource.VIDEO_CAPTURE"});
        } else {
            // Keep the web request pending until the camera permission result arrives
            this.chromeClient.pendingRequest = this.permissionRequest;
            PermissionResultConsumer resultCallback = new PermissionResultConsumer(this.chromeClient);
            ThinkActivity thinkActivity = this.permissionHelper;
            // The consumer must be installed before launch() so the permission result is routed to
            // this chrome handler.
            thinkActivity.resultCallback = resultCallback;
            thinkActivity.permissionLauncher.launch("android.permission.CAMERA");
        }
    }
}
