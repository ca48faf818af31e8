/*
 * Static wrappers that each forward one call to an Android framework object: an app-op mode check,
 * a MediaFormat integer read with a fallback, and a RenderNode clip setting.
 */
package app.compat;

import android.app.AppOpsManager;
import android.graphics.RenderNode;
import android.media.MediaFormat;

public final class AppOpsMediaHelper {

    public static int checkAlertWindowOp(AppOpsManager appOpsManager, int uid, String packageName) {
        return appOpsManager.unsafeCheckOpNoThrow("android:system_alert_window", uid, packageName);
    }

    public static int getIntegerOrZero(MediaFormat mediaFormat, String key) {
        // A missing key yields 0 instead of an exception.
        return mediaFormat.getInteger(key, 0);
    }

    public static void applyClipToBounds(RenderNode renderNode, boolean clip) {
        renderNode.setClipToBounds(clip);
    }
}
