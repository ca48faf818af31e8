/*
 * Reads the frame rate and encoder padding from a MediaFormat, and forwards rotation, shadow and
 * system inset settings to RenderNode and WindowInsets.Builder.
 */
package app.compat;

import android.graphics.Insets;
import android.graphics.RenderNode;
import android.media.MediaFormat;
import android.view.WindowInsets;

public final class MediaInsetsHelper {
    public static float getFrameRate(MediaFormat mediaFormat) {
        // -1.0f marks a format with no frame rate, so callers must check before dividing by it.
        return mediaFormat.getFloat("frame-rate", -1.0f);
    }

    public static int getEncoderPadding(MediaFormat mediaFormat) {
        // Absent padding reads as 0, the same as none.
        return mediaFormat.getInteger("encoder-padding", 0);
    }

    public static void applyRotationY(RenderNode renderNode, float degrees) {
        // Rotation is in degrees around the Y axis, about the node's pivot.
        renderNode.setRotationY(degrees);
    }

    public static void applyAmbientShadowColor(RenderNode renderNode, int color) {
        renderNode.setAmbientShadowColor(color);
    }

    public static void applySystemInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }
}
