/*
 * Handles acceptance of a page's geolocation prompt. If either fine or coarse location is already
 * held, the origin is allowed and WebView is asked to retain that choice. Otherwise the callback
 * is stored on the chrome handler, a ResultConsumer tied to this origin is registered on the
 * helper activity, and the system prompt is launched for a single location permission, leaving the
 * consumer to answer the page.
 */
package app.ui.dialog;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import androidx.fragment.app.FragmentActivity;

import app.activity.ThinkActivity;
import app.foreground.SystemUtils;
import compat.CompatUtils;

import com.welvelix.common.ui.view.ThWebView;

public final class GeolocationPermissionClickListener implements DialogInterface.OnClickListener {
    public final ThinkActivity permissionHelper;
    public final String origin;
    public final FragmentActivity activity;
    public final ThWebView.WebChromeHandler chromeClient;
    public final GeolocationPermissions.Callback geolocationCallback;

    public GeolocationPermissionClickListener(ThWebView.WebChromeHandler chromeClient, FragmentActivity activity, GeolocationPermissions.Callback geolocationCallback, ThinkActivity permissionHelper, String origin) {
        this.chromeClient = chromeClient;
        this.activity = activity;
        this.geolocationCallback = geolocationCallback;
        this.permissionHelper = permissionHelper;
        this.origin = origin;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // 0 is PERMISSION_GRANTED; holding either location permission is enough to allow the page.
        if (CompatUtils.checkSelfPermission(this.activity, "android.permission.ACCESS_FINE_LOCATION") == 0 || CompatUtils.checkSelfPermission(this.activity, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            this.geolocationCallback.invoke(this.origin, true, true);
            return;
        }
        // If SystemUtils.isPermissionRequested reports true for coarse location, fine location is
        // asked for instead; otherwise coarse is asked for.
        String str = SystemUtils.isPermissionRequested(this.activity, "android.permission.ACCESS_COARSE_LOCATION") ? "android.permission.ACCESS_FINE_LOCATION" : "android.permission.ACCESS_COARSE_LOCATION";
        this.chromeClient.geolocationCallback = this.geolocationCallback;
        ResultConsumer resultConsumer = new ResultConsumer(0, this.chromeClient, this.origin);
        ThinkActivity thinkActivity = this.permissionHelper;
        // The consumer is registered before launch() so the result reaches this origin's callback.
        thinkActivity.resultCallback = resultConsumer;
        thinkActivity.permissionLauncher.launch(str);
    }
}
