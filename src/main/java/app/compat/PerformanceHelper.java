/*
 * Builds codec performance points and inset builders, makes a package the notification delegate,
 * and sets RenderNode Z rotation.
 */
package app.compat;

import android.app.NotificationManager;
import android.graphics.RenderNode;
import android.media.MediaCodecInfo;
import android.view.WindowInsets;

public final class PerformanceHelper {

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int width, int height, int frameRate) {
        // Width and height are in pixels and frameRate is in frames per second; the point can be
        // checked against a codec's supported performance points.
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
    }

    public static WindowInsets.Builder createInsetsBuilder(WindowInsets windowInsets) {
        // The builder starts from the given insets' values, so only the types that change need
        // setting.
        return new WindowInsets.Builder(windowInsets);
    }

    public static void enableNotificationDelegate(NotificationManager notificationManager) {
        // Lets the named package post notifications on this app's behalf.
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    public static void applyRotationZ(RenderNode renderNode, float degrees) {
        renderNode.setRotationZ(degrees);
    }
}
