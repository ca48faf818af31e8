/*
 * Static wrappers for an app-op check, a MediaFormat rotation read, view and RenderNode
 * properties, layout-inspector attribute data, and TLS session tickets. Each method forwards one
 * call and keeps no state.
 */
package app.compat;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RenderNode;
import android.media.MediaFormat;
import android.net.ssl.SSLSockets;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.coordinatorlayout.R;

import javax.net.ssl.SSLSocket;

public final class MediaRenderHelper {

    public static int checkGetUsageStatsOp(AppOpsManager appOpsManager, int uid, String packageName) {
        // Unlike the NoThrow variant, unsafeCheckOp throws SecurityException when the op is in the
        // errored mode instead of returning it.
        return appOpsManager.unsafeCheckOp("android:get_usage_stats", uid, packageName);
    }

    public static int getRotationDegrees(MediaFormat mediaFormat) {
        // Absent rotation reads as 0, meaning no rotation.
        return mediaFormat.getInteger("rotation-degrees", 0);
    }

    public static void applyTransitionVisibility(int visibility, View view) {
        // Changes visibility without setting off the other effects of setVisibility, such as
        // layout requests.
        view.setTransitionVisibility(visibility);
    }

    public static void applyRotationX(RenderNode renderNode, float degrees) {
        renderNode.setRotationX(degrees);
    }

    public static void saveCoordinatorStyleable(CoordinatorLayout coordinatorLayout, Context context, int[] attrs, AttributeSet attributeSet, TypedArray typedArray) {
        // Records attribute data for layout inspection, using CoordinatorLayout's default style
        // attribute and no default style resource.
        coordinatorLayout.saveAttributeDataForStyleable(context, attrs, attributeSet, typedArray, R.attr.coordinatorLayoutStyle, 0);
    }

    public static void enableSessionTickets(SSLSocket socket) {
        // Lets the socket resume sessions with tickets. SSLSockets throws IllegalArgumentException
        // if the socket does not come from the platform provider.
        SSLSockets.setUseSessionTickets(socket, true);
    }
}
